/*
 * get() asks appProvider for the application, passes it to ApiModule.provideClient and rejects a
 * null result. create is a static entry point that calls the same constructor.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.SkillApp;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the OkHttpClient. The SkillApp comes from its provider on each get().
 */
public final class ApiModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<SkillApp> appProvider;

  public ApiModule_ProvideClientFactory(ApiModule module, Provider<SkillApp> appProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument is stored
    // here and fails later, in get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
        module.provideClient(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<SkillApp> appProvider) {  
    return new ApiModule_ProvideClientFactory(module, appProvider);
  }
}
