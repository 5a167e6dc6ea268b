/*
 * Dagger members injector for FragSignUp that sets its API client and Validator fields from two
 * providers. injectMembers assigns both fields with new get results, and each static helper
 * assigns one field from the provider passed in.
 */
package com.generic.pack.ui.fragment;

import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.utils.Validator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragSignUp_MembersInjector implements MembersInjector<FragSignUp> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;
  private final Provider<Validator> validatorProvider;

  public FragSignUp_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<Validator> validatorProvider) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is accepted
    // here.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<FragSignUp> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<Validator> validatorProvider) {  
    return new FragSignUp_MembersInjector(skillSweetApiClientProvider, validatorProvider);
  }

  @Override
  public void injectMembers(FragSignUp instance) {
    // A null instance is refused with an explicit NullPointerException and message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
    instance.validator = validatorProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check on the instance here.
   */
  public static void injectSkillSweetApiClient(FragSignUp instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectValidator(FragSignUp instance, Provider<Validator> validatorProvider) {
    instance.validator = validatorProvider.get();
  }
}
