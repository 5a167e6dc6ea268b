/*
 * Copies a SkillSweetApiClient from a provider into the fragment's injected field when
 * injectMembers is called; create and the constructor only store the provider.
 */
package com.generic.pack.ui.fragment;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that writes the package-private skillSweetApiClient field directly.
 */
public final class FragLoginOrSignupOrGuestWithout_MembersInjector implements MembersInjector<FragLoginOrSignupOrGuestWithout> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragLoginOrSignupOrGuestWithout_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragLoginOrSignupOrGuestWithout> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new FragLoginOrSignupOrGuestWithout_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragLoginOrSignupOrGuestWithout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, so each instance gets whatever the provider
    // returns at that moment.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
