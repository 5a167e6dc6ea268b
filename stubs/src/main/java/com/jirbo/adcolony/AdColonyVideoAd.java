// Stand-in for the AdColony SDK so the project's code runs: no ads are fetched or shown.
package com.jirbo.adcolony;

public class AdColonyVideoAd {

    public AdColonyVideoAd(String zoneId) {
    }

    /**
     * Ready as soon as AdColony.configure was called.
     */
    public boolean isReady() {
        return AdColony.configured;
    }

    public void show() {
    }
}
