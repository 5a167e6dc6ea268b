package com.braroto.core.bucstracks;

public class BucksTracksUiConst {
	// True sends the events to the mock server (RestClient.FAKE_JSON_URL) and logs them in full.
	public static final boolean DEBUG = false;
}
