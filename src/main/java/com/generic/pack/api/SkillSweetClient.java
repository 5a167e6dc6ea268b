/*
 * Builds a Retrofit RestAdapter on URL_BUCK_DEV whose interceptor adds the stored token header,
 * and returns a generated SkillSweetApiClient proxy; each init call makes a new adapter, and
 * synchronized only serializes that construction.
 */
package com.generic.pack.api;

import android.content.Context;

import retrofit.RestAdapter;

public class SkillSweetClient {

    public synchronized static SkillSweetApiClient init(final Context ctx) {

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(SkillSweetApiClient.URL_BUCK_DEV)
                .setRequestInterceptor(new MyRetrofitInterceptor(ctx));

        // BASIC keeps the X-Authorization header out of the log
        builder.setLogLevel(RestAdapter.LogLevel.BASIC);
        RestAdapter adapter = builder.build();
        return adapter.create(SkillSweetApiClient.class);
    }
}
