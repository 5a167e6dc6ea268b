/*
 * Fills the activity's API client field from a Provider: create wraps the provider, and each
 * injectMembers call fetches an instance and assigns it, throwing NullPointerException for a null
 * target.
 */
package com.generic.pack.ui;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityGeneric_MembersInjector implements MembersInjector<MainActivityGeneric> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public MainActivityGeneric_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    // Checked only when Java assertions are enabled.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<MainActivityGeneric> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new MainActivityGeneric_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(MainActivityGeneric instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  /**
   * Static variant that skips the null check on the target.
   */
  public static void injectSkillSweetApiClient(MainActivityGeneric instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
