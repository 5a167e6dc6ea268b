/*
 * Sets FragSignIn's API client field from a Dagger provider. create wraps the constructor, and
 * injectMembers checks the target, then assigns a fresh value from the provider. The static helper
 * does the same assignment for a caller-supplied provider, with no injector instance.
 */
package com.generic.pack.ui.fragment;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragSignIn_MembersInjector implements MembersInjector<FragSignIn> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  /**
   * The assert checks only when assertions are on; a null provider otherwise fails at its first
   * get().
   */
  public FragSignIn_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragSignIn> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new FragSignIn_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragSignIn instance) {  
    // The target is checked before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  /**
   * No null check on the target: the provider's get() runs first, then a null instance throws.
   */
  public static void injectSkillSweetApiClient(FragSignIn instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
