/*
 * Fills the skillSweetApiClient field of a FragListReward through Dagger's MembersInjector
 * contract. The constructor keeps the provider and create wraps the constructor. injectMembers
 * rejects a null fragment and then copies provider.get() into the package-visible field.
 * injectSkillSweetApiClient makes the same assignment statically, without the null check.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragListReward_MembersInjector implements MembersInjector<FragListReward> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragListReward_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when get() is called.
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragListReward> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new FragListReward_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragListReward instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSkillSweetApiClient(
    FragListReward instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
