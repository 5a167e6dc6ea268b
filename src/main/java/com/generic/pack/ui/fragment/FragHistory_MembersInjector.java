/*
 * Dagger members injector that fills FragHistory's skillSweetApiClient field from a provider.
 * injectMembers rejects a null fragment, while the static helper sets the field without that
 * check. Every call asks the provider for a value, so whether fragments share one client depends
 * on the provider's scope.
 */
package com.generic.pack.ui.fragment;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragHistory_MembersInjector implements MembersInjector<FragHistory> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragHistory_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    // Only checked when Java assertions are enabled.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragHistory> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new FragHistory_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragHistory instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSkillSweetApiClient(FragHistory instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
