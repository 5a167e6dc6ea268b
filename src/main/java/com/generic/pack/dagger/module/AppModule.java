/*
 * Dagger module that hands out the SkillApp instance given to its constructor to anything in the
 * graph that needs it.
 */
package com.generic.pack.dagger.module;

import com.generic.pack.SkillApp;

import dagger.Provides;

/**
 * Provides application-level dependencies.
 */
@dagger.Module public class AppModule {

    SkillApp app;

    public AppModule(SkillApp app) {
        this.app = app;
    }

    @Provides public SkillApp provideApplication() {
        return this.app;
    }
}
