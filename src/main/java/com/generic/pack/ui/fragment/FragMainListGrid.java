package com.generic.pack.ui.fragment;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.generic.pack.api.SkillSweetApiClient;

import javax.inject.Inject;

/**
 * Named by the fragment graph and used as a log tag; nothing shows it.
 */
public class FragMainListGrid extends Fragment {

    @Inject
    SkillSweetApiClient skillSweetApiClient;

    @Inject
    SharedPreferences sharedPreferences;
}
