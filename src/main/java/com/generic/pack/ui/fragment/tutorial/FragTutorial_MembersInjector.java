/*
 * Dagger members injector that fills the skillSweetApiClient field of a FragTutorial from a
 * provider. injectMembers rejects a null fragment and then calls get() on the provider for each
 * injection. The static injectSkillSweetApiClient sets the same field without the null check.
 */
package com.generic.pack.ui.fragment.tutorial;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragTutorial_MembersInjector implements MembersInjector<FragTutorial> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  public FragTutorial_MembersInjector(
      Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    // Java assert only runs when assertions are enabled, so otherwise a null provider passes here
    // and fails later at get().
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
  }

  public static MembersInjector<FragTutorial> create(
      Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    return new FragTutorial_MembersInjector(skillSweetApiClientProvider);
  }

  @Override
  public void injectMembers(FragTutorial instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSkillSweetApiClient(
      FragTutorial instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }
}
