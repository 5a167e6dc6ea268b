/*
 * Dagger MembersInjector for FragRegisterAndRedeem that fills its skillSweetApiClient and
 * validator fields from two providers. create only wraps the constructor. injectMembers rejects a
 * null fragment with a NullPointerException, then assigns the client before the validator. The two
 * static methods each assign a single field without that check, so a null instance there fails on
 * the field access instead.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.utils.Validator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragRegisterAndRedeem_MembersInjector implements MembersInjector<FragRegisterAndRedeem> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;
  private final Provider<Validator> validatorProvider;

  public FragRegisterAndRedeem_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<Validator> validatorProvider) {  
    // Both asserts run only when assertions are enabled; otherwise a null provider is kept and
    // fails only when injection calls get().
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<FragRegisterAndRedeem> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<Validator> validatorProvider) {  
      return new FragRegisterAndRedeem_MembersInjector(skillSweetApiClientProvider, validatorProvider);
  }

  @Override
  public void injectMembers(FragRegisterAndRedeem instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the client provider throws, validator is never assigned, because the two gets run one
    // after the other.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
    instance.validator = validatorProvider.get();
  }

  public static void injectSkillSweetApiClient(
    FragRegisterAndRedeem instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectValidator(
    FragRegisterAndRedeem instance, Provider<Validator> validatorProvider) {  
    instance.validator = validatorProvider.get();
  }
}
