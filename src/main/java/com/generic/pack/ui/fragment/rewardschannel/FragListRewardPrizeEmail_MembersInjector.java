/*
 * Holds one provider for each @Inject field of the email fragment. On injectMembers it asks each
 * provider for a value and assigns it to the fragment's package-visible field. The static helpers
 * set a single field each, for callers that inject the two fields separately.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.utils.Validator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragListRewardPrizeEmail_MembersInjector implements MembersInjector<FragListRewardPrizeEmail> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;
  private final Provider<Validator> validatorProvider;

  public FragListRewardPrizeEmail_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<Validator> validatorProvider) {  
    // These asserts only run when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<FragListRewardPrizeEmail> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<Validator> validatorProvider) {  
      return new FragListRewardPrizeEmail_MembersInjector(skillSweetApiClientProvider, validatorProvider);
  }

  @Override
  public void injectMembers(FragListRewardPrizeEmail instance) {  
    // A null instance is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the provider alone decides whether each call returns a
    // shared or a fresh instance.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
    instance.validator = validatorProvider.get();
  }

  public static void injectSkillSweetApiClient(FragListRewardPrizeEmail instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectValidator(FragListRewardPrizeEmail instance, Provider<Validator> validatorProvider) {
    instance.validator = validatorProvider.get();
  }
}
