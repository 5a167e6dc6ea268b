/*
 * Declares the singleton app-wide Dagger component, built from the app, shared-preferences and
 * release API modules. It exposes the API client, the preferences and the app so that dependent
 * components can read them, and Initializer.init builds it.
 */
package com.generic.pack.dagger.component;

import android.content.SharedPreferences;

import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.dagger.module.AppModule;
import com.generic.pack.dagger.module.ReleaseApiModule;
import com.generic.pack.dagger.module.SharedPrefModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, SharedPrefModule.class, ReleaseApiModule.class})
public interface AppComponent extends AppGraph {
    //Exposed to sub-graphs.
    SkillSweetApiClient skillSweetApiClient();
    SharedPreferences sharedPreferences();
    SkillApp getApp();

    final class Initializer {
        private Initializer() {
        } //No instances.

        /**
         * Only AppModule is passed, because it carries the app instance; the builder creates the
         * other modules with their no-argument constructors.
         */
        public static AppComponent init(SkillApp app) {
            return DaggerAppComponent.builder()
                    .appModule(new AppModule(app))
                    .build();
        }
    }
}
