/*
 * Hosts the settings screens. The first creation configures AdColony with the app and zone ids
 * kept in preferences and adds the main settings fragment. Each settings item that fragment
 * reports pushes its detail fragment, with animation, onto one named back stack tagged by the
 * fragment's class name. The home arrow and the referral screen's back callback both go through
 * the base activity's back handling.
 */
package com.generic.pack.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.FragSettings;
import com.generic.pack.ui.fragment.settings.FragSettingsAdDisplay;
import com.generic.pack.ui.fragment.settings.FragSettingsFaq;
import com.generic.pack.ui.fragment.settings.FragSettingsHelp;
import com.generic.pack.ui.fragment.settings.FragSettingsPrivacyPolicy;
import com.generic.pack.ui.fragment.settings.FragSettingsReferral;
import com.generic.pack.ui.fragment.settings.FragSettingsRules;
import com.generic.pack.ui.fragment.settings.FragSettingsTermsCondition;
import com.generic.pack.ui.fragment.settings.OnFragmentSettingsInteractionListener;
import com.generic.pack.utils.FragmentHandler;
import com.generic.pack.utils.SkillUtils;
import com.jirbo.adcolony.AdColony;

public class Settings extends BaseChildActivity implements OnFragmentSettingsInteractionListener, FragSettingsReferral.OnFragmentReferralInteractionListener {
    public static final String BACK_STACK_NAME = "bk_settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Limited to the first creation, so recreation neither configures AdColony again nor adds
        // a second settings fragment.
        if (savedInstanceState == null) {
            // Client options for AdColony.configure, giving a version and the store.
            String client_options = "version:1.9.5,store:google";
            AdColony.configure(this, client_options, SkillUtils.SkillSweetPreferences.ADCOLONY_APP_ID, SkillUtils.SkillSweetPreferences.ADCOLONY_ZONE_ID);
            // The root settings fragment is added without BACK_STACK_NAME, tagged by its class
            // name.
            FragmentHandler.addFragmentInBackStack(getSupportFragmentManager(), null, FragSettings.class.getName(),
                    FragSettings.newInstance(), R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The home arrow acts as back, popping the current detail screen or leaving settings.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                // Items other than home fall through to the base class, which decides whether they
                // are handled.
                result =  super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onFragmentInteraction(int idResource) {
        // Ids not listed leave the screen unchanged; every listed one pushes a new instance, so
        // repeated taps stack duplicates.
        switch (idResource) {
            case R.id.settings_freq_ask_ques:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsFaq.class.getName(), FragSettingsFaq.newInstance(), R.id.container);
                break;
            case R.id.settings_help:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsHelp.class.getName(), FragSettingsHelp.newInstance(), R.id.container);
                break;
            case R.id.settings_privacy_policy:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsPrivacyPolicy.class.getName(), FragSettingsPrivacyPolicy.newInstance(), R.id.container);
                break;
            case R.id.settings_terms_condition:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsTermsCondition.class.getName(), FragSettingsTermsCondition.newInstance(), R.id.container);
                break;
            case R.id.settings_rules:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsRules.class.getName(), FragSettingsRules.newInstance(), R.id.container);
                break;
            // The referral screen is reached through the reg_red_et_referral_code id rather than a
            // settings id.
            case R.id.reg_red_et_referral_code:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsReferral.class.getName(), FragSettingsReferral.newInstance(), R.id.container);
                break;
            case R.id.settings_ad_display:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSettingsAdDisplay.class.getName(), FragSettingsAdDisplay.newInstance(), R.id.container);
                break;
        }
    }

    @Override
    public void onFragReferralGoBack() {
        // Called by the referral fragment to close itself through normal back handling.
        super.onBackPressed();
    }
}
