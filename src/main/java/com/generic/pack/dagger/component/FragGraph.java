/*
 * Declares the eighteen fragment types that a fragment component can inject into, with one inject
 * overload per type. DaggerFragmentComponent implements the same eighteen overloads: fifteen fill
 * fields from API client, validator or preferences providers, and the ad display and two tutorial
 * fragments get no-op injection.
 */
package com.generic.pack.dagger.component;

import com.generic.pack.ui.fragment.FragHistory;
import com.generic.pack.ui.fragment.FragLoginOrSignupOrGuest;
import com.generic.pack.ui.fragment.FragLoginOrSignupOrGuestWithout;
import com.generic.pack.ui.fragment.FragMainListGrid;
import com.generic.pack.ui.fragment.FragMainListView;
import com.generic.pack.ui.fragment.FragSignIn;
import com.generic.pack.ui.fragment.FragSignUp;
import com.generic.pack.ui.fragment.FragSignUpWithFacebook;
import com.generic.pack.ui.fragment.FragSplashScreen;
import com.generic.pack.ui.fragment.rewardschannel.FragListReward;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeEmail;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeMsisdn;
import com.generic.pack.ui.fragment.rewardschannel.FragRegisterAndRedeem;
import com.generic.pack.ui.fragment.settings.FragSettingsAdDisplay;
import com.generic.pack.ui.fragment.settings.FragSettingsReferral;
import com.generic.pack.ui.fragment.tutorial.FragTutorialImage;
import com.generic.pack.ui.fragment.tutorial.FragTutorialText;

public interface FragGraph {
    /**
     * Java picks the overload by the argument's compile-time type, so a fragment must be passed as
     * its own class and not as a shared supertype.
     */
    void inject(FragSignUp fragment);
    void inject(FragSignUpWithFacebook fragment);
    void inject(FragSignIn fragment);
    void inject(FragSplashScreen fragment);
    void inject(FragHistory fragment);
    void inject(FragMainListGrid fragment);
    void inject(FragMainListView fragment);
    void inject(FragLoginOrSignupOrGuest fragment);
    void inject(FragLoginOrSignupOrGuestWithout fragment);
    /**
     * In DaggerFragmentComponent this overload, like both tutorial overloads, injects nothing.
     */
    void inject(FragSettingsAdDisplay fragment);
    void inject(FragSettingsReferral fragment);
    void inject(FragListReward fragment);
    void inject(FragListRewardOffers fragment);
    void inject(FragListRewardPrizeMsisdn fragment);
    void inject(FragListRewardPrizeEmail fragment);
    void inject(FragRegisterAndRedeem fragment);
    void inject(FragTutorialText fragment);
    void inject(FragTutorialImage fragment);

}
