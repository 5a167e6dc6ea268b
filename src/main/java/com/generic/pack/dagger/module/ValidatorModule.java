/*
 * Dagger module that builds a new Validator around the injected SkillApp every time one is
 * provided.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.SkillApp;
import com.generic.pack.utils.Validator;

import dagger.Provides;

@dagger.Module public class ValidatorModule {

  @Provides public Validator provideValidator(SkillApp app) {
    return new Validator(app);
  }
}
