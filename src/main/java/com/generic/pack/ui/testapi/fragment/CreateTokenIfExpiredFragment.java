/*
 * Test page that asks the API to create a new token when the stored one has expired, and shows the
 * stored password and token. The request bean is built only from the application context, and
 * executeCall does not read the two input fields. On success the new id token is written to
 * preferences, the result is shown and the fields are reloaded. This page also reacts to
 * preference changes by calling updateField, so a value saved elsewhere shows up while the page is
 * open.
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
import com.generic.pack.api.bean.req.BeanCreateTokenIfExpired;
import com.generic.pack.api.bean.resp.BeanCreateTokenIfExpiredResp;
import com.generic.pack.utils.SkillUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** A Page with client call to the api */
public class CreateTokenIfExpiredFragment extends Fragment
		implements Callback<BeanCreateTokenIfExpiredResp>,
		SharedPreferences.OnSharedPreferenceChangeListener
{
	EditText pass;
	EditText token;
	TextView tvRes;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page
	 * number.
	 */
	public static CreateTokenIfExpiredFragment create(int pageNumber)
	{
		CreateTokenIfExpiredFragment fragment = new CreateTokenIfExpiredFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public CreateTokenIfExpiredFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation; the fields are rebound in the next
		// onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_token_expired, container, false);
		// the password field
		pass = (EditText) rootView.findViewById(R.id.user_created_et_json_to_send);
		// the old token field
		token = (EditText) rootView.findViewById(R.id.expired_et_old_token);

		tvRes = (TextView) rootView.findViewById(R.id.create_user_tv_res);
		// set the listener to allow command at click
		rootView.findViewById(R.id.btn_expired).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				executeCall();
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
		SkillUtils.SkillSweetPreferences.unRegisterListener(this,
				getActivity().getApplicationContext());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads the fields on each resume, so values saved by other test pages show up here.
		updateField();
	}

	/**
	 * pass and token are bound in onCreateView, so this needs the view; the preference listener
	 * that calls this is registered only between onActivityCreated and onDestroyView.
	 */
	public void updateField()
	{
		pass.setText(SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()));
		token.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()));
	}

	///////////////////////////////////////////////////////////////////////////
	// Process / Callback / Listener
	///////////////////////////////////////////////////////////////////////////

	/** Execute call the api */
	public void executeCall()
	{
		// Cleared so that only the outcome of this call is shown.
		tvRes.setText("");
		// build the request bean
		BeanCreateTokenIfExpired bean = new BeanCreateTokenIfExpired(
				getActivity().getApplicationContext());
		// execute a call
		SkillSweetClient.init(getActivity()).createTokenIfExpired(bean, this);
	}

	@Override
	public void success(BeanCreateTokenIfExpiredResp beanCreateTokenIfExpiredResp, Response response)
	{
		// save the new token
		SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(),
				beanCreateTokenIfExpiredResp.getIdToken());
		// The token is saved before this check, so a late response still stores it even when the
		// page is detached.
		if (getActivity() == null) return;
		tvRes.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()) + "\n\n" + beanCreateTokenIfExpiredResp.toString());
		// Reloads the token field so it shows the value just saved.
		updateField();
	}

	@Override
	public void failure(RetrofitError error)
	{
		tvRes.setText("Error\n" + error.getMessage());
	}

	/**
	 * Any change of key reloads both fields, whichever key it was.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// something has changed in preference during this page stage; update the field
		updateField();
	}
}
