/*
 * Lets a user submit a referral code from settings. click validates the EditTextFolk text with
 * Validator.isReferralValid and, if the code passes, sends a BeanUserUpdate through
 * SkillSweetApiClient.userUpdate. A result error code equal to SUCCESS records a custom event,
 * stores FAKE_VALUE as the invited-by preference and shows a success popup; any other code, or a
 * request failure, shows a warning. Closing either popup calls onGoBack, which hands control to
 * the host through OnFragmentReferralInteractionListener. onAttach injects the client and the
 * validator and requires the host to implement that listener.
 */
package com.generic.pack.ui.fragment.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanUserUpdate;
import com.generic.pack.api.bean.resp.BeanUserUpdateResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.widget.EditTextFolk;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.generic.pack.utils.Validator;
import com.braroto.core.Buckstracks;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragSettingsReferral#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragSettingsReferral extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Compared with getResult().getErrorCode(). Any other code, 0 included, counts as a failure.
     */
    static final int SUCCESS = 1;
    /**
     * After a successful update this fixed number, 1000, is passed to setInvitedBy, whatever code
     * was entered.
     */
    static final int FAKE_VALUE = 1000;
    @InjectView(R.id.sett_sub_title)
    TextView tvSubTitle;
    @InjectView(R.id.reg_red_et_referral_code)
    EditTextFolk editTextFolk;

    private String mParam1;
    private String mParam2;

    /**
     * Held only between onAttach and onDetach. onGoBack does nothing while it is null.
     */
    private OnFragmentReferralInteractionListener mListener;

    @Inject
    SkillSweetApiClient skillSweetApiClient;
    @Inject
    Validator validator;

    public static FragSettingsReferral newInstance() {
        FragSettingsReferral fragment = new FragSettingsReferral();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_referral, container, false);
        ButterKnife.inject(this, view);
        // This has to follow ButterKnife.inject, which is what assigns tvSubTitle.
        tvSubTitle.setText(R.string.settings_item_referral_code);
        return view;
    }

    public void onGoBack() {
        if (mListener != null) {
            mListener.onFragReferralGoBack();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreate and before any click, so validator and skillSweetApiClient are set
        // by the time click uses them.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);

        try {
            mListener = (OnFragmentReferralInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @OnClick(R.id.signup_btn_submit)
    public void click() {
        // Unlike on the register screen, an empty code gets no exemption: any non-null message
        // from isReferralValid blocks the request and is shown on the field.
        String resValidRef = validator.isReferralValid(editTextFolk.getText().toString());
        if ( resValidRef != null) {
            editTextFolk.setError(resValidRef);
        } else {
            BeanUserUpdate bean = new BeanUserUpdate(
                    getActivity(),
                    editTextFolk.getText().toString()
            );
            Log.i(FragSettingsReferral.class.getName(), "referralcode BeanUserUpdate: " + bean.toString());
            // No progress dialog is shown here; the reply is handled only through the popups
            // below.
            skillSweetApiClient.userUpdate(bean, new Callback<BeanUserUpdateResponse>() {
                @Override
                public void success(BeanUserUpdateResponse beanUserUpdateResponse, Response response) {
                    AcoLog.i(FragSettingsReferral.class.getName(), "referralcode beanUserUpdateResponse: " + beanUserUpdateResponse.toString());

                    // For example, error code 1 takes this branch, while 0 or 2 show the warning.
                    // Preferences change only on this path.
                    if ( beanUserUpdateResponse.getResult().getErrorCode() == SUCCESS) {
                        Buckstracks.trackCustomEvent("oVAL7J0r", SkillApp.getInstance());
                        SkillUtils.SkillSweetPreferences.setInvitedBy(SkillApp.getInstance(), FAKE_VALUE);
                        popup(R.string.updated, R.string.success);
                    } else
                        popup(R.string.warning, R.string.somethings_goes_wrong);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed request leaves preferences unchanged and shows the same warning as
                    // a non-success code.
                    popup(R.string.warning, R.string.somethings_goes_wrong);
                }
            });
        }

    }


    public void popup(int title, int message) {
        // Replies can arrive after the fragment has detached. In that case no popup appears and
        // onGoBack is not called.
        if (getActivity() == null) return;
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(message)
                .positiveText(R.string.close)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        onGoBack();
                    }
                })
                .show();
    }


    /**
     * Host activities must implement this interface. onAttach casts the activity to it, and
     * onGoBack calls onFragReferralGoBack once a popup is closed.
     */
    public interface OnFragmentReferralInteractionListener {
        public void onFragReferralGoBack();
    }

}
