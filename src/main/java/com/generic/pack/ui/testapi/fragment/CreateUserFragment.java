/*
 * Test page that logs in with the password stored in preferences and saves the returned id token.
 * onCreateView shows the stored password in the login layout's field. executeLogin reads the
 * password from preferences again, so text edited in that field is not sent. On success the token
 * is saved through the application instance before the attached check, and the text view then
 * shows the stored token and the response. Preference changes are ignored.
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

/** The page calling the client's api */
public class CreateUserFragment extends Fragment
		implements Callback<BeanAuthenticateResponse>,
		SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Result text view, cleared before each call and set by success or failure.
	 */
	TextView tvRes;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page
	 * number.
	 */
	public static CreateUserFragment create(int pageNumber)
	{
		CreateUserFragment fragment = new CreateUserFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public CreateUserFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation; only the view and tvRes are rebuilt.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// Reuses the authenticate page's layout, so the ids below refer to that layout's password
		// field, result view and button.
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		// show the stored password
		((EditText) rootView.findViewById(R.id.user_created_et_json_to_send)).setText
				(SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()));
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
		tvRes.setText("");
		// build the request bean
		BeanAuthenticate bean = new BeanAuthenticate(getActivity().getApplicationContext(),
				SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()));
		// make a call
		SkillSweetClient.init(getActivity()).authenticate(bean, this);

	}

	@Override
	public void success(BeanAuthenticateResponse beanAuthenticateResponse, Response response)
	{
		// save the token
		SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(),
				beanAuthenticateResponse.getIdToken());
		// The token is already stored at this point; only the display needs an attached activity.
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
