package com.generic.pack.dagger.module;

import com.generic.pack.SkillApp;
import com.generic.pack.api.MyRetrofitInterceptor;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Provides the HTTP client and the RestAdapter the API client is created from.
 */
@dagger.Module public class ApiModule {

    @Provides @Singleton public OkHttpClient provideClient(SkillApp app) {
        return new OkHttpClient();
    }

    /**
     * Built like SkillSweetClient.init: each request carries the stored token, when there is one,
     * in the X-Authorization header.
     */
    @Provides @Singleton public RestAdapter provideRestAdapter(OkHttpClient client, Endpoint endpoint) {
        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(endpoint)
                .setRequestInterceptor(new MyRetrofitInterceptor(SkillApp.getInstance()))
                // BASIC keeps the X-Authorization header out of the log
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
    }
}
