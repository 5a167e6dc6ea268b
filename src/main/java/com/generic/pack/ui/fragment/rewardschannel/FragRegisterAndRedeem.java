/*
 * Lets a user enter an email, a password, its confirmation and an optional referral code, checks
 * them with the injected Validator and sends them to SkillSweetApiClient.actionUserUpdate.
 * onAttach injects the dependencies and requires the host activity to implement OnRewardsListener.
 * onCreate builds the loading dialog that click shows and the request callback dismisses. A reply
 * with both update statuses true saves the new password, the email and a non-guest flag to
 * preferences. Every outcome ends in popup, whose close button calls onGoBack, and because the
 * guest flag is cleared before that, a successful update makes onGoBack take the listener path.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanActionUserUpdate;
import com.generic.pack.api.bean.resp.BeanActionUserUpdateResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.Rewards;
import com.generic.pack.ui.fragment.AbFragment;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.generic.pack.utils.Validator;
import com.braroto.core.Buckstracks;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FragRegisterAndRedeem extends AbFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.reg_red_et_email)
    EditText email;
    @InjectView(R.id.reg_red_et_confirm_pass)
    EditText confirm_pass;
    @InjectView(R.id.reg_red_et_pass)
    EditText pass;
    @InjectView(R.id.reg_red_et_referral_code)
    EditText referralCode;
    /**
     * Built once in onCreate and reused for each request, so the callbacks dismiss the same object
     * that click showed.
     */
    MaterialDialog dialog;
    @Inject
    SkillSweetApiClient skillSweetApiClient;
    @Inject
    Validator validator;

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and nulled in onDetach, so onGoBack falls back to the inherited listener
     * while this fragment is detached.
     */
    private OnRewardsListener mListenerChangeFragment;

    public static FragRegisterAndRedeem newInstance() {
        FragRegisterAndRedeem fragment = new FragRegisterAndRedeem();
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

        // progress(true, 0) makes the dialog an indeterminate spinner with no numeric maximum.
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_redeem, container, false);
        // The EditText fields stay null until this call, and click and isValidInput read them.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * A registered user goes back through the rewards listener with action UPDATE_SUCCESS. A guest, or a
     * fragment without that listener, falls back to the inherited back navigation.
     */
    public void onGoBack() {
        if (mListenerChangeFragment != null && ! SkillUtils.SkillSweetPreferences.isGuest(getActivity())) {
                mListenerChangeFragment.onFragmentInteraction(Rewards.UPDATE_SUCCESS);
        } else if (mListener != null ) {
            mListener.goBackPreviousFragment();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so skillSweetApiClient and validator are set before any
        // click can use them.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);

        try {
            // A host activity that does not implement OnRewardsListener makes attaching fail with
            // a ClassCastException.
            mListenerChangeFragment = (OnRewardsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, and without a network connection the whole host
        // activity is finished, not only this fragment.
        if (! SkillUtils.Info.isNetworkConnected(getActivity()))
            getActivity().finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListenerChangeFragment = null;
    }



    @OnClick(R.id.reg_red_btn_logon)
    public void click() {
        // Nothing is tracked or sent unless every field passes; isValidInput marks the first bad
        // field itself.
        if (isValidInput()) {
            Buckstracks.trackCustomEvent("oVAL7J0r", getActivity());
            dialog.show();

            // Combines the password stored in preferences with the typed new password, email and
            // referral code.
            BeanActionUserUpdate bean = new BeanActionUserUpdate(
                    getActivity(),
                    SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()),
                    pass.getText().toString(),
                    email.getText().toString(),
                    referralCode.getText().toString()
            );
            // The request carries passwords, so its content is not logged
            AcoLog.i("", "actionUserUpdate");

            // The callback reads pass and email from the views again rather than from the bean, so
            // it saves whatever the fields hold when the reply arrives.
            skillSweetApiClient.actionUserUpdate(bean, new Callback<BeanActionUserUpdateResponse>() {
                @Override
                public void success(BeanActionUserUpdateResponse resp, Response response) {
                    AcoLog.i("", "actionUserUpdate resp ["+ resp.toString()+"]");
                    dialog.dismiss();

                    // Both statuses must be true. If either one is false, no preference is written
                    // and the warning popup is shown instead.
                    if (resp.getUserPasswordUpdateStatus() && resp.getUserUpdateStatus()) {

                        SkillUtils.SkillSweetPreferences.setAuthPass(SkillApp.getInstance(), pass.getText().toString());
                        SkillUtils.SkillSweetPreferences.setUserMail(SkillApp.getInstance(), email.getText().toString());
                        // Clearing the guest flag here lets onGoBack, reached by closing the
                        // popup, send UPDATE_SUCCESS to the rewards listener.
                        SkillUtils.SkillSweetPreferences.setGuest(SkillApp.getInstance(), false);

                        popup(R.string.success, R.string.updated);
                    } else
                        popup(R.string.warning, R.string.somethings_goes_wrong);
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                    popup(R.string.warning, R.string.somethings_goes_wrong);
                }
            });
        }
    }

    public void popup(int title, int message) {
        // The reply can arrive after the fragment has detached. In that case no dialog is shown
        // and onGoBack is never reached.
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
     * Checks the email, the password, the password match and the referral code in that order and
     * stops at the first failure, putting its message on that field, so at most one error appears
     * per click. Each Validator call returns null for input it accepts.
     */
    private boolean isValidInput() {
        String msg = validator.isValidEmail(email.getText().toString());
        if( msg != null ) {
            email.setError(msg);
        } else if ((msg = validator.isValidPassSignup(pass.getText().toString())) != null) {
            pass.setError(msg);
        } else if ( (msg = validator.isPassMatchesSignup(pass.getText().toString(), confirm_pass.getText().toString())) != null ) {
            confirm_pass.setError(msg);
        } else if ( (msg = validator.isReferralValidIfInsert(referralCode.getText().toString())) != null  && referralCode.getText().length() != 0) {
            referralCode.setError(msg);
        } else {
            return true;
        }
        return false;
    }

    public interface OnFragmentReferralInteractionListener {
        public void onFragReferralGoBack();
    }
}
