/*
 * Sets FragSplashScreen's skillSweetApiClient field from a Dagger Provider, either through
 * injectMembers on an instance or through the static helper with a caller-supplied provider.
 */
package com.generic.pack.ui.fragment;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragSplashScreen_MembersInjector implements MembersInjector<FragSplashScreen> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragSplashScreen_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later at get().
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragSplashScreen> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new FragSplashScreen_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragSplashScreen instance) {  
    // Rejects a null target with a clear message instead of a bare dereference failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that yields a shared client depends on the
    // provider's binding.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  /**
   * Static variant for injecting with any provider; unlike injectMembers it does no null check on
   * the instance.
   */
  public static void injectSkillSweetApiClient(FragSplashScreen instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
