/*
 * Implements AppComponent with Dagger providers that are wired once, in initialize, from the
 * modules held by the builder. The OkHttp client and the endpoint feed the RestAdapter, and the
 * RestAdapter feeds the API client; the activity and widget injectors reuse that one API client
 * provider. DoubleCheck wraps the four network providers, so each builds its object on the first
 * get and returns that same instance afterwards. The app and preferences providers are not
 * wrapped, so they call their module on every get.
 */
package com.generic.pack.dagger.component;

import android.content.SharedPreferences;

import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.dagger.module.ApiModule;
import com.generic.pack.dagger.module.ApiModule_ProvideClientFactory;
import com.generic.pack.dagger.module.ApiModule_ProvideRestAdapterFactory;
import com.generic.pack.dagger.module.AppModule;
import com.generic.pack.dagger.module.AppModule_ProvideApplicationFactory;
import com.generic.pack.dagger.module.ReleaseApiModule;
import com.generic.pack.dagger.module.ReleaseApiModule_ProvideEndpointFactory;
import com.generic.pack.dagger.module.ReleaseApiModule_ProvideSkillSweetApiClientFactory;
import com.generic.pack.dagger.module.SharedPrefModule;
import com.generic.pack.dagger.module.SharedPrefModule_ProvidePreferencesFactory;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.ui.MainActivityGeneric_MembersInjector;
import com.generic.pack.ui.widget.LayoutCashCoins;
import com.generic.pack.ui.widget.LayoutCashCoins_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SkillApp> provideApplicationProvider;
  private Provider<OkHttpClient> provideClientProvider;
  private Provider<Endpoint> provideEndpointProvider;
  private Provider<RestAdapter> provideRestAdapterProvider;
  private Provider<SkillSweetApiClient> provideSkillSweetApiClientProvider;
  private MembersInjector<MainActivityGeneric> mainActivityGenericMembersInjector;
  private MembersInjector<LayoutCashCoins> layoutCashCoinsMembersInjector;
  private Provider<SharedPreferences> providePreferencesProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any provider that takes it as an argument, because the
   * factories keep the reference they are given at creation. Assigning the RestAdapter provider
   * before the client or endpoint would hand it a null provider.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);

    // The client is memoized: the first get calls the module with the app, and later gets return
    // the same client.
    this.provideClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideClientFactory.create(
                builder.apiModule, provideApplicationProvider));

    this.provideEndpointProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideEndpointFactory.create(builder.releaseApiModule));

    // The adapter takes the memoized client and endpoint, so every use of the adapter shares one
    // client.
    this.provideRestAdapterProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRestAdapterFactory.create(
                builder.apiModule, provideClientProvider, provideEndpointProvider));

    this.provideSkillSweetApiClientProvider =
        DoubleCheck.provider(
            ReleaseApiModule_ProvideSkillSweetApiClientFactory.create(
                builder.releaseApiModule, provideRestAdapterProvider));

    // Both injectors take the same memoized API client provider, so the activity and the widget
    // receive one shared client instance.
    this.mainActivityGenericMembersInjector =
        MainActivityGeneric_MembersInjector.create(provideSkillSweetApiClientProvider);

    this.layoutCashCoinsMembersInjector =
        LayoutCashCoins_MembersInjector.create(provideSkillSweetApiClientProvider);

    // Not wrapped in DoubleCheck, so each sharedPreferences() call goes back to SharedPrefModule
    // with the app.
    this.providePreferencesProvider =
        SharedPrefModule_ProvidePreferencesFactory.create(
            builder.sharedPrefModule, provideApplicationProvider);
  }

  @Override
  public void inject(SkillApp app) {
    // SkillApp has no members to inject, so a no-op injector is used.
    MembersInjectors.<SkillApp>noOp().injectMembers(app);
  }

  @Override
  public void inject(MainActivityGeneric mainActivityGeneric) {
    mainActivityGenericMembersInjector.injectMembers(mainActivityGeneric);
  }

  @Override
  public void inject(LayoutCashCoins layoutCashCoins) {
    layoutCashCoinsMembersInjector.injectMembers(layoutCashCoins);
  }

  @Override
  public SkillSweetApiClient skillSweetApiClient() {
    // The first call builds the whole client, endpoint, adapter and API client chain; later calls
    // return the cached API client.
    return provideSkillSweetApiClientProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public SkillApp getApp() {
    return provideApplicationProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private ApiModule apiModule;
    private ReleaseApiModule releaseApiModule;
    private SharedPrefModule sharedPrefModule;

    private Builder() {}

    /**
     * AppModule must be set before build, or IllegalStateException is thrown. The other three
     * modules default to new instances when they were not set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (releaseApiModule == null) {
        this.releaseApiModule = new ReleaseApiModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with NullPointerException, not later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      this.sharedPrefModule = Preconditions.checkNotNull(sharedPrefModule);
      return this;
    }

    public Builder releaseApiModule(ReleaseApiModule releaseApiModule) {
      this.releaseApiModule = Preconditions.checkNotNull(releaseApiModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
