/*
 * Shows the invite-friend fragment inside the shared container layout, with the behaviour that
 * BaseChildActivity adds.
 */
package com.generic.pack.ui;

import android.os.Bundle;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.FragInviteFriend;

/**
 * Hosts the invite screen, opened by the drawer.
 */
public class InviteFriends extends BaseChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Adds the fragment only on a first start; after recreation the fragment manager restores
        // the one already there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FragInviteFriend.newInstance())
                    .commit();
        }
    }
}
