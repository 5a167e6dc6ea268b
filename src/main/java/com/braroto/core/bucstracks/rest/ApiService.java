package com.braroto.core.bucstracks.rest;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ApiService {

	/**
	 * The body holds "event", "device" and, when there is one, "value".
	 */
	@POST("/event")
	void trackEvent(@Body Map<String, String> event, Callback<Response> cb);
}
