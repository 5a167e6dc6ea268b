/*
 * Supplies the FAQ title and text resources that FragSettingsPage puts into its shared page
 * layout.
 */
package com.generic.pack.ui.fragment.settings;

import android.os.Bundle;

import com.generic.pack.R;

/**
 * The frequently asked questions page of the settings.
 */
public class FragSettingsFaq extends FragSettingsPage {

    /**
     * Takes no parameters; the empty bundle is set only so that getArguments does not return null.
     */
    public static FragSettingsFaq newInstance() {
        FragSettingsFaq fragment = new FragSettingsFaq();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getTitle() {
        return R.string.settings_item_faq;
    }

    @Override
    int getText() {
        return R.string.settings_text_faq;
    }
}
