/*
 * A screen with a single container, into which the first creation places a FragHistory.
 */
package com.generic.pack.ui;

import android.os.Bundle;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.FragHistory;

/**
 * Hosts the history list, opened by the drawer.
 */
public class History extends BaseChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // without this check a duplicate would be stacked on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FragHistory.newInstance())
                    .commit();
        }
    }
}
