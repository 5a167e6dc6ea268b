/*
 * Sets the @Inject field skillSweetApiClient of a FragListRewardOffers from a provider. The
 * constructor, or create, keeps the provider; injectMembers asks it for a value on each call, and
 * the static injectSkillSweetApiClient does the same for one instance with a provider passed in.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragListRewardOffers_MembersInjector implements MembersInjector<FragListRewardOffers> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragListRewardOffers_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    // This check runs only with assertions enabled; otherwise a null provider is stored and fails
    // at its first get.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragListRewardOffers> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    return new FragListRewardOffers_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragListRewardOffers instance) {  
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSkillSweetApiClient(FragListRewardOffers instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
