/*
 * Dagger factory that returns the String from SharedPrefModule.provideLinkEndpoint, which needs no
 * other dependencies.
 */
package com.generic.pack.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefModule_ProvideLinkEndpointFactory implements Factory<String> {
  private final SharedPrefModule module;

  public SharedPrefModule_ProvideLinkEndpointFactory(SharedPrefModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // A null endpoint string throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideLinkEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(SharedPrefModule module) {  
    return new SharedPrefModule_ProvideLinkEndpointFactory(module);
  }
}
