/*
 * Each public entry point funnels into send, which fills a string map with the event name, an
 * optional value and the device's Android id. It then posts that map through RestClient's
 * trackEvent, and the callback writes the outcome to the debug log.
 */
package com.braroto.core;

import android.content.Context;

import com.braroto.core.bucstracks.rest.RestClient;
import com.braroto.core.util.BucksLog;
import com.generic.pack.utils.SkillUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends the app's events to the tracking server. The call returns at once; a failed send is only
 * logged.
 */
public class Buckstracks {
	private static final String TAG = "Buckstracks";

	public static void trackCustomEvent(String token, String value, Context context) {
		send(token, value, context);
	}

	/**
	 * With no value, the body has no "value" key at all, instead of a null one.
	 */
	public static void trackCustomEvent(String token, Context context) {
		send(token, null, context);
	}

	/**
	 * "close" is written as a fixed event name, so it shares one namespace with the tokens that
	 * callers pass.
	 */
	public static void trackClose(Context context) {
		send("close", null, context);
	}

	/**
	 * event is final because the anonymous callback still reads it after send has returned.
	 */
	private static void send(final String event, String value, Context context) {
		Map<String, String> body = new HashMap<>();
		body.put("event", event);
		// For example, trackCustomEvent("level", ctx) sends {event: "level", device: <Android id>}
		// with no value key.
		if (value != null)
			body.put("value", value);
		body.put("device", SkillUtils.Info.getAndroidId(context));

		RestClient.init().trackEvent(body, new Callback<Response>() {
			@Override
			public void success(Response response, Response ignored) {
				BucksLog.d(TAG, "Event sent: " + event);
			}

			@Override
			public void failure(RetrofitError error) {
				BucksLog.d(TAG, "Event not sent: " + event + " " + error.getMessage());
			}
		});
	}
}
