/*
 * Gives a FragMainListView its API client and shared preferences, both taken from Dagger
 * providers. create wraps the constructor, which stores the providers. injectMembers checks the
 * target, then pulls a fresh value from each provider and assigns the API client before the
 * preferences. The static setters each write a single field straight from a provider passed by the
 * caller.
 */
package com.generic.pack.ui.fragment;

import android.content.SharedPreferences;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragMainListView_MembersInjector implements MembersInjector<FragMainListView> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * These null checks apply only with assertions enabled; otherwise a null provider surfaces as a
   * NullPointerException on the first get().
   */
  public FragMainListView_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragMainListView> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new FragMainListView_MembersInjector(skillSweetApiClientProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragMainListView instance) {  
    // The null check comes before either get(), so a bad target costs no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; reuse of one instance across fragments is decided by the
    // provider's binding scope.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the target for null: the provider is queried first,
   * then the assignment fails.
   */
  public static void injectSkillSweetApiClient(FragMainListView instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSharedPreferences(FragMainListView instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
