package com.generic.pack.ui.fragment;

import android.support.v4.app.Fragment;

import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.utils.Validator;

import javax.inject.Inject;

/**
 * Named by the fragment graph and used as a log tag; nothing shows it.
 */
public class FragSignUp extends Fragment {

    @Inject
    SkillSweetApiClient skillSweetApiClient;

    @Inject
    Validator validator;
}
