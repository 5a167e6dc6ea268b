// Stand-in for the AdColony SDK so the project's code runs: no ads are fetched or shown.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

    static boolean configured;

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configured = true;
    }
}
