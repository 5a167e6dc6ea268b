/*
 * Fills the shared settings page with the privacy policy title and text, both string resources
 * that FragSettingsPage.onCreateView reads.
 */
package com.generic.pack.ui.fragment.settings;

import android.os.Bundle;

import com.generic.pack.R;

/**
 * The privacy policy page of the settings.
 */
public class FragSettingsPrivacyPolicy extends FragSettingsPage {

    public static FragSettingsPrivacyPolicy newInstance() {
        FragSettingsPrivacyPolicy fragment = new FragSettingsPrivacyPolicy();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getTitle() {
        // Shown in the sett_sub_title view, while the resource from getText goes into
        // settings_page_text.
        return R.string.settings_item_privacy_policy;
    }

    @Override
    int getText() {
        return R.string.settings_text_privacy_policy;
    }
}
