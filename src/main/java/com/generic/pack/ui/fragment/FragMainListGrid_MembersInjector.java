/*
 * Assigns a FragMainListGrid's API client and shared preferences from two Dagger providers. The
 * constructor stores the providers, and create is a static factory around it. Each injectMembers
 * call fetches one value from each provider and writes the two fields in a fixed order: API client
 * first, then preferences. The two static helpers set one field apiece for callers that hold a
 * provider but no injector.
 */
package com.generic.pack.ui.fragment;

import android.content.SharedPreferences;

import com.generic.pack.api.SkillSweetApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragMainListGrid_MembersInjector implements MembersInjector<FragMainListGrid> {
  private final Provider<SkillSweetApiClient> skillSweetApiClientProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The asserts run only when Java assertions are enabled; with them off, a null provider is
   * stored and fails later at get().
   */
  public FragMainListGrid_MembersInjector(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert skillSweetApiClientProvider != null;
    this.skillSweetApiClientProvider = skillSweetApiClientProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragMainListGrid> create(Provider<SkillSweetApiClient> skillSweetApiClientProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new FragMainListGrid_MembersInjector(skillSweetApiClientProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragMainListGrid instance) {  
    // A null target is rejected before either provider is called, so no value is fetched for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether two fragments share one client depends on the
    // provider's scope, not on this class.
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * No null check on the target here: a null instance throws NullPointerException at the
   * assignment, after get() has already run.
   */
  public static void injectSkillSweetApiClient(FragMainListGrid instance, Provider<SkillSweetApiClient> skillSweetApiClientProvider) {
    instance.skillSweetApiClient = skillSweetApiClientProvider.get();
  }

  public static void injectSharedPreferences(FragMainListGrid instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
