/*
 * Gives FragSettingsPage the help title and the help text to show in its page layout.
 */
package com.generic.pack.ui.fragment.settings;

import android.os.Bundle;

import com.generic.pack.R;

/**
 * The help page of the settings.
 */
public class FragSettingsHelp extends FragSettingsPage {

    /**
     * No arguments are needed because the page content comes from getTitle and getText.
     */
    public static FragSettingsHelp newInstance() {
        FragSettingsHelp fragment = new FragSettingsHelp();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getTitle() {
        return R.string.settings_item_help;
    }

    @Override
    int getText() {
        return R.string.settings_text_help;
    }
}
