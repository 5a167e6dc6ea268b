package com.generic.pack.ui.fragment.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.generic.pack.R;

/**
 * A tutorial page showing one text.
 */
public class FragTutorialText extends Fragment {
    private static final String ARG_TEXT = "arg_text";

    public FragTutorialText() {
        // Required empty public constructor
    }

    /**
     * @param text String resource shown on the page.
     * @return A new instance of fragment FragTutorialText.
     */
    public static FragTutorialText newInstance(int text) {
        FragTutorialText fragment = new FragTutorialText();
        Bundle args = new Bundle();
        args.putInt(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        ((TextView) view.findViewById(R.id.tutorial_text)).setText(getArguments().getInt(ARG_TEXT));
        return view;
    }
}
