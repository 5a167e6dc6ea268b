/*
 * Adapts AppModule to Dagger's Factory interface. create and the constructor both keep the module,
 * and get() delegates to provideApplication, throwing NullPointerException with a message if it
 * returns null.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.SkillApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SkillApp; every get() returns the application the module was built with.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<SkillApp> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SkillApp get() {  
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as calling the constructor.
   */
  public static Factory<SkillApp> create(AppModule module) {  
    return new AppModule_ProvideApplicationFactory(module);
  }
}
