/*
 * Sets the API client field of HistoryRecycleViewAdapter for Dagger. The provider is stored once
 * at construction, and injectMembers asks it for a client each time an adapter is injected. The
 * static setter does the same without the null check.
 */
package com.generic.pack.ui.adapter.recycleview.history;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryRecycleViewAdapter_MembersInjector implements MembersInjector<HistoryRecycleViewAdapter> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public HistoryRecycleViewAdapter_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<HistoryRecycleViewAdapter> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new HistoryRecycleViewAdapter_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(HistoryRecycleViewAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per adapter, so whether adapters share one client depends on how the
    // provider is scoped.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSkillSweetApiClient(HistoryRecycleViewAdapter instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
