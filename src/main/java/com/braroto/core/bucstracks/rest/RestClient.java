/*
 * Builds a Retrofit client for ApiService. The static init configures a RestAdapter builder with
 * logging, an endpoint and an error handler, then returns the generated service proxy. Both base
 * addresses come from system properties, with built-in defaults.
 */
package com.braroto.core.bucstracks.rest;

import com.braroto.core.bucstracks.BucksTracksUiConst;
import com.braroto.core.util.BucksLog;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class RestClient {
	private static final String TAG = "RestClient";
	
	//Enter the url here
     static final String BASE_URL =System.getProperty("buckstracks.base.url", "https://api.service.example");

    //Testing purpose Url here
     static final String FAKE_JSON_URL =System.getProperty("buckstracks.fake.url", "http://mock.service.example");
	
	private ApiService apiService;

	public static ApiService init() {
		RestAdapter.Builder restBuilder = new RestAdapter.Builder()
                .setLogLevel(BucksTracksUiConst.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.BASIC)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        // Each Retrofit log line is forwarded to BucksLog at debug level under
                        // this class's tag.
                        BucksLog.d(TAG,msg);
                    }
                })
                .setEndpoint(BASE_URL)
                .setErrorHandler(new CustomErrorHandler());

        // The endpoint set in the builder chain above is replaced here: DEBUG selects
        // FAKE_JSON_URL, otherwise BASE_URL. DEBUG also raises log detail from BASIC to FULL.
        if(BucksTracksUiConst.DEBUG)
             restBuilder.setEndpoint(FAKE_JSON_URL);
        else
             restBuilder.setEndpoint(BASE_URL);

		return restBuilder.build().create(ApiService.class);
	}



	public ApiService getApiService() {
		return apiService;
	}

	/**
	 * Returns the RetrofitError itself, so callers receive Retrofit's own error rather than a
	 * wrapped one.
	 */
	static class CustomErrorHandler implements ErrorHandler {

        @Override
        public Throwable handleError(RetrofitError cause) {
            return cause;
        }
    }
}
