/*
 * Dagger factory that yields the Boolean from SharedPrefModule.provideDebug, given the
 * SharedPreferences taken from its provider. Each get() calls both again, so a changed preference
 * can give a different value.
 */
package com.generic.pack.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvideDebugFactory implements Factory<Boolean> {
  private final SharedPrefModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPrefModule_ProvideDebugFactory(SharedPrefModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Boolean get() {  
    // The result is boxed, so a null Boolean from the module throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideDebug(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(SharedPrefModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new SharedPrefModule_ProvideDebugFactory(module, sharedPreferencesProvider);
  }
}
