/*
 * Dagger factory that builds a SkillSweetApiClient on each get() by taking a RestAdapter from its
 * provider and passing it to ReleaseApiModule.provideSkillSweetApiClient. A fresh adapter is
 * requested every call, so any sharing depends on how that provider is scoped.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ReleaseApiModule_ProvideSkillSweetApiClientFactory implements Factory<SkillSweetApiClient> {
  private final ReleaseApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public ReleaseApiModule_ProvideSkillSweetApiClientFactory(ReleaseApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public SkillSweetApiClient get() {  
    // A null client from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideSkillSweetApiClient(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkillSweetApiClient> create(ReleaseApiModule module,
      Provider<RestAdapter> restAdapterProvider) {  
    return new ReleaseApiModule_ProvideSkillSweetApiClientFactory(module, restAdapterProvider);
  }
}
