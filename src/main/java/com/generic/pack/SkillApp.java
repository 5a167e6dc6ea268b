/*
 * Application subclass that, on creation, publishes itself through a static getter, initializes
 * the Facebook SDK and the image loader with its default configuration, and builds the
 * dependency-injection component returned by getAppComponent. startActivityTransitionTimer
 * schedules a one-shot task that sets wasInBackground once the delay passes, and
 * stopActivityTransitionTimer cancels that task and clears the flag.
 */
package com.generic.pack;

import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.generic.pack.dagger.component.AppComponent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class SkillApp extends MultiDexApplication {

    /**
     * Null until onCreate runs, so getInstance cannot be relied on before the application is
     * created.
     */
    private static SkillApp instance;
    /**
     * Set to true by the timer's background thread and read elsewhere, hence volatile so the write
     * becomes visible.
     */
    public volatile boolean wasInBackground;
    /**
     * 1 * 60 * 60000 = 3,600,000 ms, which is one hour.
     */
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 1 * 60 * 60000;
    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //Init Facebook Sdk
        FacebookSdk.sdkInitialize(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        //init App Component - Dependency Injection (DI)
        appComponent = AppComponent.Initializer.init(this);

    }

    AppComponent appComponent;


    public AppComponent getAppComponent() {
        return appComponent;
    }


    public static SkillApp getInstance() {
        return instance;
    }

    public void startActivityTransitionTimer() {
        this.mActivityTransitionTimer = new Timer();
        this.mActivityTransitionTimerTask = new TimerTask() {
            @Override
            public void run() {
                SkillApp.this.wasInBackground = true;
            }
        };

        this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    public void stopActivityTransitionTimer() {
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }

        // Cleared whether or not the task already fired.
        this.wasInBackground = false;
    }
}
