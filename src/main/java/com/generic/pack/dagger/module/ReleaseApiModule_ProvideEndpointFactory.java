/*
 * Exposes ReleaseApiModule's endpoint through Dagger's Factory interface, keeping the module once
 * and consulting it on every get().
 */
package com.generic.pack.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.Endpoint;

/**
 * Factory with no dependencies. Each get() calls provideEndpoint and throws NullPointerException if
 * it returns null.
 */
public final class ReleaseApiModule_ProvideEndpointFactory implements Factory<Endpoint> {
  private final ReleaseApiModule module;

  public ReleaseApiModule_ProvideEndpointFactory(ReleaseApiModule module) {
    // Assertions are off unless enabled, so without them a null module slips through here and only
    // fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Endpoint get() {  
    return Preconditions.checkNotNull(
        module.provideEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(ReleaseApiModule module) {  
    return new ReleaseApiModule_ProvideEndpointFactory(module);
  }
}
