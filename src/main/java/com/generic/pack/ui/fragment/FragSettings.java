/*
 * Inflates the settings list and hands the view id of each tapped row to the host activity through
 * OnFragmentSettingsInteractionListener. The listener is taken from the activity in onAttach and
 * dropped in onDetach, so taps reach it only while the fragment is attached.
 */
package com.generic.pack.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.settings.OnFragmentSettingsInteractionListener;

/**
 * The settings list. A tap on a row passes the row's id to the host activity, which opens the
 * screen for it.
 */
public class FragSettings extends Fragment implements View.OnClickListener {

    /**
     * The row ids, as the host activity handles them.
     */
    private static final int[] ROWS = {R.id.settings_freq_ask_ques, R.id.settings_help,
            R.id.settings_privacy_policy, R.id.settings_terms_condition, R.id.settings_rules,
            R.id.reg_red_et_referral_code, R.id.settings_ad_display};

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnFragmentSettingsInteractionListener mListener;

    public FragSettings() {
        // Required empty public constructor
    }

    public static FragSettings newInstance() {
        FragSettings fragment = new FragSettings();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Every id in ROWS must exist in fragment_settings; a missing one gives null, and the
        // setOnClickListener call then throws.
        for (int row : ROWS) {
            view.findViewById(row).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentSettingsInteractionListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's name so that the crash says which host lacks the
            // interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentSettingsInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // The fragment itself is the click listener for all rows, so the id of the clicked view is
        // what tells the rows apart.
        mListener.onFragmentInteraction(view.getId());
    }
}
