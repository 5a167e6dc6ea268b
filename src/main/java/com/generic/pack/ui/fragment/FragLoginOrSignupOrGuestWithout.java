package com.generic.pack.ui.fragment;

import android.support.v4.app.Fragment;

import com.generic.pack.api.SkillSweetApiClient;

import javax.inject.Inject;

/**
 * Named by the fragment graph only; nothing shows it.
 */
public class FragLoginOrSignupOrGuestWithout extends Fragment {

    @Inject
    SkillSweetApiClient skillSweetApiClient;
}
