/*
 * Shows a settings screen whose button plays an AdColony video ad from the zone given by
 * SkillSweetPreferences.ADCOLONY_ZONE_ID. onAttach creates the first ad object. click plays that
 * ad when it is ready and at once replaces it with a new object for the next click; otherwise a
 * dialog asks the user to wait. click therefore depends on onAttach having run first.
 */
package com.generic.pack.ui.fragment.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.utils.SkillUtils;
import com.jirbo.adcolony.AdColonyVideoAd;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link FragSettingsAdDisplay#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragSettingsAdDisplay extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.sett_sub_title)
    TextView tvSubTitle;

    /**
     * Not null once onAttach has run, and replaced after each show, so this code plays each ad
     * object at most once.
     */
    private AdColonyVideoAd ad;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragSettingsAdDisplay.
     */
    public static FragSettingsAdDisplay newInstance() {
        FragSettingsAdDisplay fragment = new FragSettingsAdDisplay();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_ad_display, container, false);
        ButterKnife.inject(this, view);
        // The subtitle can only be set here, after inject, because tvSubTitle is null until
        // ButterKnife binds it.
        tvSubTitle.setText(R.string.settings_item_ad_display);
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);
        ad = new AdColonyVideoAd(SkillUtils.SkillSweetPreferences.ADCOLONY_ZONE_ID);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @OnClick(R.id.btn_watch_video)
    public void click() {
        // When the ad is not ready, the same object is kept, so a later click checks it again.
        if (ad.isReady() ) {
            ad.show();
            ad = new AdColonyVideoAd(SkillUtils.SkillSweetPreferences.ADCOLONY_ZONE_ID);
        } else
            popup(R.string.please_wait);
    }

    public void popup(int message) {
        // With cancelable(false), back presses and outside touches are ignored, so only the close
        // button dismisses the dialog, and its callback adds nothing to the default.
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(R.string.close)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }
                })
                .show();
    }


}
