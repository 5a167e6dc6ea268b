package com.generic.pack.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.FragSplashScreen;

/**
 * Launcher. Hosts FragSplashScreen, which picks the next screen and finishes this one.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // On recreation the fragment manager restores the retained splash fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FragSplashScreen.newInstance(null, null))
                    .commit();
        }
    }
}
