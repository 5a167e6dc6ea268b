/*
 * A test screen that shows the stored user email, token, device type, password, Android ID,
 * referral code and inviter from SkillUtils preferences, and sends a user-validation request
 * through SkillSweetClient when a button is pressed. updateField fills the fields on every resume.
 * It fills them again whenever a shared preference changes, because the fragment registers itself
 * as a preference listener once the activity exists and unregisters when its view is torn down.
 * The fragment is also the Retrofit callback, so success or failure writes the reply text into
 * tvRes.
 */
package com.generic.pack.ui.testapi.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.api.SkillSweetClient;
import com.generic.pack.api.bean.req.BeanUserValid;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.utils.SkillUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserValidateFragment extends Fragment implements Callback<BeanUserValidResponse>, SharedPreferences.OnSharedPreferenceChangeListener {

    TextView tvRes;
    EditText username;
    EditText idToken;
    EditText pass;
    EditText deviceType;
    EditText mobileId;
    EditText invitedBy;
    EditText referralCode;

    /**
     * Holds the last request sent; a new one replaces it on each button press.
     */
    BeanUserValid bean;

    public static UserValidateFragment create(int pageNumber) {
        UserValidateFragment fragment = new UserValidateFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so a pending Retrofit reply still
        // reaches the same fragment while onCreateView rebuilds the views and rebinds the fields.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_validate, container, false);
        tvRes = (TextView) rootView.findViewById(R.id.create_user_tv_res);

        username = (EditText) rootView.findViewById(R.id.u_validate_username);
        idToken = (EditText) rootView.findViewById(R.id.u_validate_token);
        deviceType = (EditText) rootView.findViewById(R.id.u_validate_device_type);
        pass = (EditText) rootView.findViewById(R.id.u_validate_pass);
        mobileId = (EditText) rootView.findViewById(R.id.u_validate_mobile_id);

        referralCode = (EditText) rootView.findViewById(R.id.u_validate_referral_code);
        invitedBy = (EditText) rootView.findViewById(R.id.u_validate_invited_by);

        // The view with id btn_expired acts as the send button for the validation request.
        rootView.findViewById(R.id.btn_expired).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeCall();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here rather than in onCreate so that getActivity() is available; from this
        // point any preference change calls updateField.
        SkillUtils.SkillSweetPreferences.registerListener(this, getActivity().getApplicationContext());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so no preference change reaches
        // updateField after the EditText views are gone.
        SkillUtils.SkillSweetPreferences.unRegisterListener(this, getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateField();
    }

    public void updateField() {
        String emailId = SkillUtils.SkillSweetPreferences.getUserMail(getActivity());

        username.setText(emailId);
        idToken.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()));
        deviceType.setText(SkillUtils.SkillSweetPreferences.getDeviceType(getActivity()));
        pass.setText(SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()));
        mobileId.setText(SkillUtils.Info.getAndroidId(getActivity()));

        referralCode.setText(SkillUtils.SkillSweetPreferences.getToSendReferralCode(getActivity()));
        // String.valueOf turns the stored inviter value into text before setText.
        invitedBy.setText(String.valueOf(SkillUtils.SkillSweetPreferences.getInvitedBy(getActivity())));
    }

    public void executeCall() {
        // Clears the previous result so an earlier reply is not read as the answer to this call.
        tvRes.setText("");

        // BeanUserValid builds the request from the application context, not from the text typed
        // into these fields.
        bean = new BeanUserValid(getActivity().getApplicationContext());
        //Service and API Call
        SkillSweetClient.init(getActivity()).userValid(bean, this);
    }


    @Override
    public void success(BeanUserValidResponse genericBean, Response response) {
        // The reply can arrive after the fragment has been detached; with no activity there is no
        // context for reading the token, so the result is dropped.
        if (getActivity() == null) return;
        // Shows the currently stored token, a blank line, then the response's string form.
        tvRes.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()) + "\n\n" + genericBean.toString());
    }

    @Override
    public void failure(RetrofitError error) {
        // Shows the Retrofit error message under an Error heading.
        tvRes.setText("Error\n" + error.getMessage());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateField();
    }
}
