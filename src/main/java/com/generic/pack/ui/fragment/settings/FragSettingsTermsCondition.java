/*
 * Names the terms and conditions title and text for FragSettingsPage, which inflates the page and
 * sets both.
 */
package com.generic.pack.ui.fragment.settings;

import android.os.Bundle;

import com.generic.pack.R;

/**
 * The terms and conditions page of the settings.
 */
public class FragSettingsTermsCondition extends FragSettingsPage {

    /**
     * Returns a fragment with an empty argument bundle, because the page needs no input.
     */
    public static FragSettingsTermsCondition newInstance() {
        FragSettingsTermsCondition fragment = new FragSettingsTermsCondition();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getTitle() {
        return R.string.settings_item_terms_condition;
    }

    @Override
    int getText() {
        return R.string.settings_text_terms_condition;
    }
}
