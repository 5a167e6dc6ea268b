/*
 * Dagger factory that builds a RestAdapter on each get() by taking an OkHttpClient and an Endpoint
 * from their providers and passing both to ApiModule.provideRestAdapter. The constructor only
 * stores the module and the two providers, and create() is the static entry point the generated
 * graph uses.
 */
package com.generic.pack.dagger.module;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

public final class ApiModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Endpoint> endpointProvider;

  public ApiModule_ProvideRestAdapterFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Endpoint> endpointProvider) {
    // These asserts run only when the JVM enables assertions; with them off, a null argument is
    // stored without complaint.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public RestAdapter get() {  
    // A null from the module throws NullPointerException with this message instead of entering the
    // graph.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(okHttpClientProvider.get(), endpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Endpoint> endpointProvider) {  
    return new ApiModule_ProvideRestAdapterFactory(module, okHttpClientProvider, endpointProvider);
  }
}
