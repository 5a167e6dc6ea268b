/*
 * Implements FragmentComponent as a component that depends on AppComponent. It reads the API
 * client, preferences and app from that parent through small adapter providers, builds a Validator
 * from the app, and wires one members injector per fragment type. Fragments with nothing to inject
 * go through a no-op injector. The builder must receive an AppComponent before build, while
 * ValidatorModule defaults to a new instance. None of the providers here cache, so the API client
 * is shared only through the parent's memoized provider, and each Validator request calls the
 * module again.
 */
package com.generic.pack.dagger.component;

import android.content.SharedPreferences;

import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.dagger.module.ValidatorModule;
import com.generic.pack.dagger.module.ValidatorModule_ProvideValidatorFactory;
import com.generic.pack.ui.fragment.FragHistory;
import com.generic.pack.ui.fragment.FragHistory_MembersInjector;
import com.generic.pack.ui.fragment.FragLoginOrSignupOrGuest;
import com.generic.pack.ui.fragment.FragLoginOrSignupOrGuestWithout;
import com.generic.pack.ui.fragment.FragLoginOrSignupOrGuestWithout_MembersInjector;
import com.generic.pack.ui.fragment.FragLoginOrSignupOrGuest_MembersInjector;
import com.generic.pack.ui.fragment.FragMainListGrid;
import com.generic.pack.ui.fragment.FragMainListGrid_MembersInjector;
import com.generic.pack.ui.fragment.FragMainListView;
import com.generic.pack.ui.fragment.FragMainListView_MembersInjector;
import com.generic.pack.ui.fragment.FragSignIn;
import com.generic.pack.ui.fragment.FragSignIn_MembersInjector;
import com.generic.pack.ui.fragment.FragSignUp;
import com.generic.pack.ui.fragment.FragSignUpWithFacebook;
import com.generic.pack.ui.fragment.FragSignUpWithFacebook_MembersInjector;
import com.generic.pack.ui.fragment.FragSignUp_MembersInjector;
import com.generic.pack.ui.fragment.FragSplashScreen;
import com.generic.pack.ui.fragment.FragSplashScreen_MembersInjector;
import com.generic.pack.ui.fragment.rewardschannel.FragListReward;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers_MembersInjector;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeEmail;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeEmail_MembersInjector;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeMsisdn;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeMsisdn_MembersInjector;
import com.generic.pack.ui.fragment.rewardschannel.FragListReward_MembersInjector;
import com.generic.pack.ui.fragment.rewardschannel.FragRegisterAndRedeem;
import com.generic.pack.ui.fragment.rewardschannel.FragRegisterAndRedeem_MembersInjector;
import com.generic.pack.ui.fragment.settings.FragSettingsAdDisplay;
import com.generic.pack.ui.fragment.settings.FragSettingsReferral;
import com.generic.pack.ui.fragment.settings.FragSettingsReferral_MembersInjector;
import com.generic.pack.ui.fragment.tutorial.FragTutorialImage;
import com.generic.pack.ui.fragment.tutorial.FragTutorialText;
import com.generic.pack.utils.Validator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private MembersInjector<FragSettingsReferral> fragSettingsReferralMembersInjector;

  private MembersInjector<FragSignUp> fragSignUpMembersInjector;

  private MembersInjector<FragSignUpWithFacebook> fragSignUpWithFacebookMembersInjector;

  private MembersInjector<FragHistory> fragHistoryMembersInjector;

  /**
   * Adapter over the parent's skillSweetApiClient(). It is assigned first in initialize because
   * most of the injectors depend on it.
   */
  private Provider<SkillSweetApiClient> skillSweetApiClientProvider;

  private MembersInjector<FragMainListGrid> fragMainListGridMembersInjector;

  /**
   * Adapter over the parent's sharedPreferences(), used only by the grid and list view fragments.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<FragMainListView> fragMainListViewMembersInjector;

  private MembersInjector<FragListReward> fragListRewardMembersInjector;

  private MembersInjector<FragListRewardOffers> fragListRewardOffersMembersInjector;

  private MembersInjector<FragListRewardPrizeMsisdn> fragListRewardPrizeMsisdnMembersInjector;

  private MembersInjector<FragListRewardPrizeEmail> fragListRewardPrizeEmailMembersInjector;

  private MembersInjector<FragLoginOrSignupOrGuest> fragLoginOrSignupOrGuestMembersInjector;

  private MembersInjector<FragLoginOrSignupOrGuestWithout>
      fragLoginOrSignupOrGuestWithoutMembersInjector;

  private MembersInjector<FragSplashScreen> fragSplashScreenMembersInjector;

  private MembersInjector<FragSignIn> fragSignInMembersInjector;

  /**
   * Feeds the validator factory only; no fragment injector takes the app directly.
   */
  private Provider<SkillApp> getAppProvider;

  /**
   * Unscoped, so each injection that needs a validator obtains a fresh one from the module.
   */
  private Provider<Validator> provideValidatorProvider;

  private MembersInjector<FragRegisterAndRedeem> fragRegisterAndRedeemMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is assigned before the injectors that capture it. The app adapter comes before
   * the validator because the validator factory takes the app adapter.
   */
  private void initialize(final Builder builder) {

    // Each get delegates to the parent and throws NullPointerException if the parent returns null,
    // because the parent method is not marked nullable.
    this.skillSweetApiClientProvider =
        new Factory<SkillSweetApiClient>() {
          // The parent is read from the builder once, when this provider is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SkillSweetApiClient get() {
            return Preconditions.checkNotNull(
                appComponent.skillSweetApiClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uses the same delegation pattern for the app, needed here only to build the validator.
    this.getAppProvider =
        new Factory<SkillApp>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SkillApp get() {
            return Preconditions.checkNotNull(
                appComponent.getApp(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module field is never null here, because build supplies a default ValidatorModule when
    // none was set.
    this.provideValidatorProvider =
        ValidatorModule_ProvideValidatorFactory.create(builder.validatorModule, getAppProvider);

    // Settings referral, sign-up, Facebook sign-up, both prize fragments and register-and-redeem
    // take the API client plus a validator. History, reward lists, offers, login choices, splash
    // and sign-in take the API client alone.
    this.fragSettingsReferralMembersInjector =
        FragSettingsReferral_MembersInjector.create(
            skillSweetApiClientProvider, provideValidatorProvider);

    this.fragSignUpMembersInjector =
        FragSignUp_MembersInjector.create(skillSweetApiClientProvider, provideValidatorProvider);

    this.fragSignUpWithFacebookMembersInjector =
        FragSignUpWithFacebook_MembersInjector.create(
            skillSweetApiClientProvider, provideValidatorProvider);

    this.fragHistoryMembersInjector =
        FragHistory_MembersInjector.create(skillSweetApiClientProvider);

    // Only needs to be assigned before the two list fragment injectors that take it.
    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The grid and list view fragments both take the API client and the parent's preferences.
    this.fragMainListGridMembersInjector =
        FragMainListGrid_MembersInjector.create(
            skillSweetApiClientProvider, sharedPreferencesProvider);

    this.fragMainListViewMembersInjector =
        FragMainListView_MembersInjector.create(
            skillSweetApiClientProvider, sharedPreferencesProvider);

    this.fragListRewardMembersInjector =
        FragListReward_MembersInjector.create(skillSweetApiClientProvider);

    this.fragListRewardOffersMembersInjector =
        FragListRewardOffers_MembersInjector.create(skillSweetApiClientProvider);

    this.fragListRewardPrizeMsisdnMembersInjector =
        FragListRewardPrizeMsisdn_MembersInjector.create(
            skillSweetApiClientProvider, provideValidatorProvider);

    this.fragListRewardPrizeEmailMembersInjector =
        FragListRewardPrizeEmail_MembersInjector.create(
            skillSweetApiClientProvider, provideValidatorProvider);

    this.fragLoginOrSignupOrGuestMembersInjector =
        FragLoginOrSignupOrGuest_MembersInjector.create(skillSweetApiClientProvider);

    this.fragLoginOrSignupOrGuestWithoutMembersInjector =
        FragLoginOrSignupOrGuestWithout_MembersInjector.create(skillSweetApiClientProvider);

    this.fragSplashScreenMembersInjector =
        FragSplashScreen_MembersInjector.create(skillSweetApiClientProvider);

    this.fragSignInMembersInjector =
        FragSignIn_MembersInjector.create(skillSweetApiClientProvider);

    this.fragRegisterAndRedeemMembersInjector =
        FragRegisterAndRedeem_MembersInjector.create(
            skillSweetApiClientProvider, provideValidatorProvider);
  }

  /**
   * Each inject call fills the fragment's injected fields from its matching injector, so it must
   * run before the fragment reads those fields.
   */
  @Override
  public void inject(FragSettingsReferral fragSettingsReferral) {
    fragSettingsReferralMembersInjector.injectMembers(fragSettingsReferral);
  }

  @Override
  public void inject(FragSettingsAdDisplay fragSettingsAdDisplay) {
    // The ad display settings fragment has no injected members, so the no-op injector leaves it
    // unchanged.
    MembersInjectors.<FragSettingsAdDisplay>noOp().injectMembers(fragSettingsAdDisplay);
  }

  @Override
  public void inject(FragSignUp fragSignUp) {
    fragSignUpMembersInjector.injectMembers(fragSignUp);
  }

  @Override
  public void inject(FragSignUpWithFacebook fragSignUpFacebook) {
    fragSignUpWithFacebookMembersInjector.injectMembers(fragSignUpFacebook);
  }

  @Override
  public void inject(FragHistory fragHistory) {
    fragHistoryMembersInjector.injectMembers(fragHistory);
  }

  @Override
  public void inject(FragMainListGrid fragMainListGrid) {
    fragMainListGridMembersInjector.injectMembers(fragMainListGrid);
  }

  @Override
  public void inject(FragMainListView fragMainListView) {
    fragMainListViewMembersInjector.injectMembers(fragMainListView);
  }

  @Override
  public void inject(FragListReward fragListReward) {
    fragListRewardMembersInjector.injectMembers(fragListReward);
  }

  @Override
  public void inject(FragListRewardOffers fragListRewardOffers) {
    fragListRewardOffersMembersInjector.injectMembers(fragListRewardOffers);
  }

  @Override
  public void inject(FragListRewardPrizeMsisdn fragListRewardPrize) {
    fragListRewardPrizeMsisdnMembersInjector.injectMembers(fragListRewardPrize);
  }

  @Override
  public void inject(FragListRewardPrizeEmail fragListRewardPrizeEmail) {
    fragListRewardPrizeEmailMembersInjector.injectMembers(fragListRewardPrizeEmail);
  }

  @Override
  public void inject(FragLoginOrSignupOrGuest fragLoginOrSignupOrGuest) {
    fragLoginOrSignupOrGuestMembersInjector.injectMembers(fragLoginOrSignupOrGuest);
  }

  @Override
  public void inject(FragLoginOrSignupOrGuestWithout fragLoginOrSignupOrGuest) {
    fragLoginOrSignupOrGuestWithoutMembersInjector.injectMembers(fragLoginOrSignupOrGuest);
  }

  @Override
  public void inject(FragSplashScreen fragSplashScreen) {
    fragSplashScreenMembersInjector.injectMembers(fragSplashScreen);
  }

  @Override
  public void inject(FragSignIn fragSignIn) {
    fragSignInMembersInjector.injectMembers(fragSignIn);
  }

  @Override
  public void inject(FragRegisterAndRedeem fragRegisterAndRedeem) {
    fragRegisterAndRedeemMembersInjector.injectMembers(fragRegisterAndRedeem);
  }

  @Override
  public void inject(FragTutorialImage fragTutorialImage) {
    // Both tutorial fragments, like ad display, have nothing to inject.
    MembersInjectors.<FragTutorialImage>noOp().injectMembers(fragTutorialImage);
  }

  @Override
  public void inject(FragTutorialText fragTutorialText) {
    MembersInjectors.<FragTutorialText>noOp().injectMembers(fragTutorialText);
  }

  public static final class Builder {
    private ValidatorModule validatorModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing validator module is replaced with a default. A missing parent component throws
     * IllegalStateException, because every adapter provider reads from it.
     */
    public FragmentComponent build() {
      if (validatorModule == null) {
        this.validatorModule = new ValidatorModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder validatorModule(ValidatorModule validatorModule) {
      this.validatorModule = Preconditions.checkNotNull(validatorModule);
      return this;
    }

    /**
     * Required; a null parent is rejected here with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
