package com.generic.pack.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.generic.pack.R;

/**
 * A page of text under the settings sub title. Each subclass names its title and its text.
 */
public abstract class FragSettingsPage extends Fragment {

    abstract int getTitle();

    abstract int getText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_page, container, false);
        ((TextView) view.findViewById(R.id.sett_sub_title)).setText(getTitle());
        ((TextView) view.findViewById(R.id.settings_page_text)).setText(getText());
        return view;
    }
}
