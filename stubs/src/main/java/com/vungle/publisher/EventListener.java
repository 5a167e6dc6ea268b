// Stand-in for the Vungle SDK so the project's code runs: no ads are fetched or shown.
package com.vungle.publisher;

public interface EventListener {

    @Deprecated
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdStart();

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdUnavailable(String reason);
}
