// Stand-in for the AdColony SDK so the project's code runs: no ads are fetched or shown.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd {

    public AdColonyVideoAd(String zoneId) {
    }

    /**
     * Ready as soon as AdColony.configure was called.
     */
    public boolean isReady() {
        return AdColony.configured;
    }

    /**
     * Logs in place of playing the video.
     */
    public void show() {
        Log.i("AdColony", "video ad shown");
    }
}
