/*
 * A Dagger members injector that sets the skillSweetApiClient field of a LayoutCashCoins from a
 * provider. injectMembers rejects a null target and then calls the provider's get for each
 * injection. The static injectSkillSweetApiClient makes the same assignment without the null
 * check.
 */
package com.generic.pack.ui.widget;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutCashCoins_MembersInjector implements MembersInjector<LayoutCashCoins> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public LayoutCashCoins_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<LayoutCashCoins> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider) {  
      return new LayoutCashCoins_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(LayoutCashCoins instance) {
    // A null target fails with a NullPointerException carrying this message, rather than failing
    // on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSkillSweetApiClient(LayoutCashCoins instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
