package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.generic.pack.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void firstRunOfflineGoesToTutorial() {
        TestSupport.setNetwork(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        assertEquals(Tutorial.class.getName(), next[0].getComponent().getClassName());
    }
}
