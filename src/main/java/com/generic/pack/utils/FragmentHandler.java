package com.generic.pack.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts fragments into an activity's container. Screens pushed under a back stack name can be
 * popped together with clearFragmentBackStack.
 */
public class FragmentHandler {

    /**
     * Replaces the container's fragment. A null backStackName adds no back stack entry, so back
     * from that screen leaves the activity.
     */
    public static void addFragmentInBackStack(FragmentManager fragmentManager, String backStackName,
                                              String tag, Fragment fragment, int containerId) {
        commit(fragmentManager.beginTransaction(), backStackName, tag, fragment, containerId);
    }

    public static void addFragmentInBackStackWithAnimation(FragmentManager fragmentManager, String backStackName,
                                                           String tag, Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        commit(transaction, backStackName, tag, fragment, containerId);
    }

    /**
     * Pops every entry down to and including the first one named backStackName.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager, String backStackName) {
        fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private static void commit(FragmentTransaction transaction, String backStackName,
                               String tag, Fragment fragment, int containerId) {
        transaction.replace(containerId, fragment, tag);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }
}
