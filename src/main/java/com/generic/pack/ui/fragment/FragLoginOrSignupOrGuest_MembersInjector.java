/*
 * Fills the skillSweetApiClient field of FragLoginOrSignupOrGuest from a stored provider each time
 * injectMembers runs.
 */
package com.generic.pack.ui.fragment;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that writes the package-private skillSweetApiClient field directly.
 */
public final class FragLoginOrSignupOrGuest_MembersInjector implements MembersInjector<FragLoginOrSignupOrGuest> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragLoginOrSignupOrGuest_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragLoginOrSignupOrGuest> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new FragLoginOrSignupOrGuest_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragLoginOrSignupOrGuest instance) {  
    // A null fragment is refused with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get() per call, so the field holds the provider's answer at injection time, not
    // a live link to it.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
