/*
 * Supplies two bindings that ApiModule does not. One is the fixed Endpoint that ApiModule's
 * provideRestAdapter takes as an argument; the other is the SkillSweetApiClient that this
 * RestAdapter generates.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;

/**
 * Points the API client at the server SkillSweetClient uses.
 */
@dagger.Module(includes = ApiModule.class) public class ReleaseApiModule {

    @Provides @Singleton public Endpoint provideEndpoint() {
        return Endpoints.newFixedEndpoint(SkillSweetApiClient.URL_BUCK_DEV);
    }

    @Provides @Singleton public SkillSweetApiClient provideSkillSweetApiClient(RestAdapter restAdapter) {
        return restAdapter.create(SkillSweetApiClient.class);
    }
}
