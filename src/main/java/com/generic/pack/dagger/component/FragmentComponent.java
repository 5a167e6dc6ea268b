package com.generic.pack.dagger.component;

import com.generic.pack.dagger.module.ValidatorModule;
import com.generic.pack.dagger.scope.PerFragment;

import dagger.Component;

/**
 * Fragment-level injector; what it does not provide itself comes from the AppComponent it is
 * built on.
 */
@PerFragment
@Component(dependencies = AppComponent.class, modules = ValidatorModule.class)
public interface FragmentComponent extends FragGraph {

    final class Initializer {
        private Initializer() {
        } //No instances.

        /**
         * Builds a new component on every call; the application-wide objects stay shared through
         * appComponent.
         */
        public static FragmentComponent init(AppComponent appComponent) {
            return DaggerFragmentComponent.builder()
                    .appComponent(appComponent)
                    .build();
        }
    }
}
