/*
 * Dagger factory that takes the SkillApp from its provider and passes it to
 * ValidatorModule.provideValidator. That method constructs a new Validator on each call, so each
 * get() yields a separate instance unless a scope caches it.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.SkillApp;
import com.generic.pack.utils.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidatorModule_ProvideValidatorFactory implements Factory<Validator> {
  private final ValidatorModule module;

  private final Provider<SkillApp> appProvider;

  public ValidatorModule_ProvideValidatorFactory(ValidatorModule module,
      Provider<SkillApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public Validator get() {  
    // A null Validator would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideValidator(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validator> create(ValidatorModule module,
      Provider<SkillApp> appProvider) {  
    return new ValidatorModule_ProvideValidatorFactory(module, appProvider);
  }
}
