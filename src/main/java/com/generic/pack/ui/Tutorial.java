package com.generic.pack.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.tutorial.FragTutorial;

/**
 * Hosts the tutorial pages, opened by the splash screen and by the drawer.
 */
public class Tutorial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FragTutorial.newInstance())
                    .commit();
        }
    }
}
