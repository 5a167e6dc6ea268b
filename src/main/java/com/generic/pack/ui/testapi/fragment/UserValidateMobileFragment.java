/*
 * A smaller user-validation test screen that shows the stored token and the device's Android ID,
 * and sends a mobile validation request through SkillSweetClient when the button is pressed. The
 * fields are refreshed in onResume. While the view exists they are also refreshed on every shared
 * preference change, through the listener registered in onActivityCreated and removed in
 * onDestroyView. The fragment is the Retrofit callback, so success or failure writes the reply
 * into tvRes.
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
import com.generic.pack.api.bean.req.BeanUserValidMobile;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.utils.SkillUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserValidateMobileFragment extends Fragment implements Callback<BeanUserValidResponse>, SharedPreferences.OnSharedPreferenceChangeListener {

    TextView tvRes;
    EditText idToken;
    EditText mobileId;

    BeanUserValidMobile bean;

    public static UserValidateMobileFragment create(int pageNumber) {
        UserValidateMobileFragment fragment = new UserValidateMobileFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this object as the callback target across rotations, while
        // onCreateView recreates the views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_validate_mobile, container, false);
        tvRes = (TextView) rootView.findViewById(R.id.create_user_tv_res);
        idToken = (EditText) rootView.findViewById(R.id.u_validate_token);
        mobileId = (EditText) rootView.findViewById(R.id.u_validate_mobile_id);

        // The layout's btn_expired view is used as the send button.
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
        SkillUtils.SkillSweetPreferences.registerListener(this, getActivity().getApplicationContext());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SkillUtils.SkillSweetPreferences.unRegisterListener(this, getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateField();
    }

    /**
     * Reads preferences through getActivity(), so it relies on the fragment being attached;
     * onResume and the listener, which is only registered between onActivityCreated and
     * onDestroyView, both call it while it is.
     */
    public void updateField() {
        idToken.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()));
        mobileId.setText(SkillUtils.Info.getAndroidId(getActivity()));
    }

    public void executeCall() {
        tvRes.setText("");

        // BeanUserValidMobile takes what it sends from the application context; the two fields
        // here only display values.
        bean = new BeanUserValidMobile(getActivity().getApplicationContext());
        //Service and API Call
        SkillSweetClient.init(getActivity()).userValidMobile(bean, this);
    }


    @Override
    public void success(BeanUserValidResponse genericBean, Response response) {
        // Skips the update when the reply comes after detachment, since there is no activity to
        // read the token from.
        if (getActivity() == null) return;
        // The result text is the stored token, a blank line, then the response's toString.
        tvRes.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()) + "\n\n" + genericBean.toString());
    }

    @Override
    public void failure(RetrofitError error) {

        tvRes.setText("Error\n" + error.getMessage());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateField();
    }
}
