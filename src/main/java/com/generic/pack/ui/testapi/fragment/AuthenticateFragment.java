/*
 * Login test page that sends an authenticate request built from the password typed on screen and
 * stores the returned id token. The button calls executeLogin, which builds a BeanAuthenticate
 * from the application context and the field text and passes this fragment as the Retrofit
 * callback. On success the token is saved through the application instance before the attached
 * check, so it is stored even if the page has gone. The text view then shows the stored token
 * followed by the response.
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
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetClient;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.resp.BeanAuthenticateResponse;
import com.generic.pack.utils.SkillUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The page Call to the client */
public class AuthenticateFragment extends Fragment
		implements Callback<BeanAuthenticateResponse>,
		SharedPreferences.OnSharedPreferenceChangeListener
{
	EditText pass;
	TextView tvRes;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page
	 * number.
	 */
	public static AuthenticateFragment create(int pageNumber)
	{
		AuthenticateFragment fragment = new AuthenticateFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public AuthenticateFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation; pass and tvRes are rebound in the next
		// onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		// put the default pass on the view
		pass = (EditText) rootView.findViewById(R.id.user_created_et_json_to_send);
		pass.setText("PLACEHOLDER_PASSWORD");
		// the result view
		tvRes = (TextView) rootView.findViewById(R.id.login_tv_res);
		rootView.findViewById(R.id.btn_expired).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				executeLogin();
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// registered here, unregistered in onDestroyView
		SkillUtils.SkillSweetPreferences.registerListener(this,
				getActivity().getApplicationContext());
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Uses the same application context as the registration in onActivityCreated, so the same
		// listener is removed.
		SkillUtils.SkillSweetPreferences.unRegisterListener(this,
				getActivity().getApplicationContext());
	}


	public void executeLogin()
	{
		// Cleared first so the text view stays empty while the asynchronous call runs.
		tvRes.setText("");
		// create the request bean
		BeanAuthenticate bean = new BeanAuthenticate(getActivity().getApplicationContext(),
				pass.getText().toString());
		// execute the call
		SkillSweetClient.init(getActivity()).authenticate(bean, this);

	}

	@Override
	public void success(BeanAuthenticateResponse beanAuthenticateResponse, Response response)
	{
		// save the new token
		SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(),
				beanAuthenticateResponse.getIdToken());
		// The token was already saved above, so a response that arrives after detaching still
		// updates it; only the display is skipped.
		if (getActivity() == null) return;
		// show the result
		tvRes.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()) + "\n\n" + beanAuthenticateResponse.toString());
	}

	@Override
	public void failure(RetrofitError error)
	{
		tvRes.setText("Error" + "\n" + error.getMessage());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// nothing in this fragment
	}
}
