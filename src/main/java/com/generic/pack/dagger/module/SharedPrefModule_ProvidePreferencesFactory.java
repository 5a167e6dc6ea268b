/*
 * Adapts SharedPrefModule.providePreferences to Dagger's Factory interface. It holds the module
 * and a SkillApp provider, and get() pulls the application, asks the module to open the named
 * preferences file and rejects a null result.
 */
package com.generic.pack.dagger.module;

import android.content.SharedPreferences;

import com.generic.pack.SkillApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SharedPreferences. The SkillApp comes from its provider on each get().
 */
public final class SharedPrefModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPrefModule module;

  private final Provider<SkillApp> appProvider;

  public SharedPrefModule_ProvidePreferencesFactory(SharedPrefModule module,
      Provider<SkillApp> appProvider) {
    assert module != null;
    this.module = module;
    // These checks run only with assertions enabled, so otherwise a null provider fails on the
    // first get().
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {  
    // Nothing is cached here: every get() calls providePreferences again.
    return Preconditions.checkNotNull(
        module.providePreferences(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SharedPrefModule module,
      Provider<SkillApp> appProvider) {  
    return new SharedPrefModule_ProvidePreferencesFactory(module, appProvider);
  }
}
