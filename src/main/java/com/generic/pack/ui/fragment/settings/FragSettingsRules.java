/*
 * Provides the rules title and text that FragSettingsPage shows; nothing else is overridden.
 */
package com.generic.pack.ui.fragment.settings;

import android.os.Bundle;

import com.generic.pack.R;

/**
 * The rules page of the settings.
 */
public class FragSettingsRules extends FragSettingsPage {

    public static FragSettingsRules newInstance() {
        FragSettingsRules fragment = new FragSettingsRules();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getTitle() {
        // Both methods return resource ids, which TextView.setText resolves to strings.
        return R.string.settings_item_rules;
    }

    @Override
    int getText() {
        return R.string.settings_text_rules;
    }
}
