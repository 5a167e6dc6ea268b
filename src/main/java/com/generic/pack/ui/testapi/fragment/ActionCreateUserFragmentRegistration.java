/*
 * Registration test page: the user edits profile fields, which are saved to SkillSweetPreferences,
 * read back and sent as a create-user request. onResume and a successful response both fill the
 * inputs from preferences through updateField, so the screen shows stored values after resuming or
 * after a successful call. executeCall writes each field to preferences before building the bean,
 * so the request uses the stored values, and an invited-by entry that is not a number is stored as
 * 0. success shows the stored token and the response, and failure shows the error message.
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
import com.generic.pack.api.bean.req.BeanActionCreateUser;
import com.generic.pack.api.bean.resp.BeanActionCreateUserResponse;
import com.generic.pack.utils.SkillUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** A Page with client call to the api */
public class ActionCreateUserFragmentRegistration extends Fragment
		implements Callback<BeanActionCreateUserResponse>,
		SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * The default built in onCreateView is replaced in executeCall by a bean built from stored
	 * values before each call.
	 */
	private BeanActionCreateUser bean;
	/**
	 * Bound in onCreateView; updateField and executeCall read or write them, so both need the view
	 * to exist.
	 */
	private EditText firstname, lastname, pass, user, email, gender, invitedBy, referralCode;
	private TextView tvRes;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page
	 * number.
	 */
	public static ActionCreateUserFragmentRegistration create(int pageNumber)
	{
		ActionCreateUserFragmentRegistration fragment = new ActionCreateUserFragmentRegistration();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public ActionCreateUserFragmentRegistration()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation; the inputs are rebound in the next
		// onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// build the default bean
		bean = new BeanActionCreateUser(getActivity().getApplicationContext());
		// the fragment to show in this page
		View rootView = inflater.inflate(R.layout.fragment_create_user_reg, container, false);
		// set the result action
		tvRes = (TextView) rootView.findViewById(R.id.create_user_tv_res);
		// input fields
		firstname = (EditText) rootView.findViewById(R.id.reg_et_name);
		email = (EditText) rootView.findViewById(R.id.reg_et_email);
		gender = (EditText) rootView.findViewById(R.id.reg_et_gender);
		lastname = (EditText) rootView.findViewById(R.id.reg_et_lastname);
		pass = (EditText) rootView.findViewById(R.id.reg_et_pass);
		user = (EditText) rootView.findViewById(R.id.reg_et_username);
		invitedBy = (EditText) rootView.findViewById(R.id.reg_et_invited_by);
		referralCode = (EditText) rootView.findViewById(R.id.reg_et_referral_code);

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
		// Runs each time the page becomes visible, so any text the user typed but did not send is
		// replaced by stored values.
		updateField();
	}

	/**
	 * Copies stored values into the inputs; invited-by is passed through String.valueOf to turn
	 * the stored value into text.
	 */
	public void updateField()
	{
		user.setText(SkillUtils.SkillSweetPreferences.getUserName(getActivity()));
		email.setText(SkillUtils.SkillSweetPreferences.getUserMail(getActivity()));
		gender.setText(SkillUtils.SkillSweetPreferences.getGender(getActivity()));
		lastname.setText(SkillUtils.SkillSweetPreferences.getLastName(getActivity()));
		pass.setText(SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()));
		firstname.setText(SkillUtils.SkillSweetPreferences.getFirstName(getActivity()));
		invitedBy.setText(String.valueOf(SkillUtils.SkillSweetPreferences.getInvitedBy(getActivity())));
		referralCode.setText(SkillUtils.SkillSweetPreferences.getToSendReferralCode(getActivity()));
	}

	///////////////////////////////////////////////////////////////////////////
	// Process / Callback / Listener
	///////////////////////////////////////////////////////////////////////////

	/** Execute the api call */
	public void executeCall()
	{
		tvRes.setText("");

		//////////////////////////////////////////
		// Get User entry from the screen
		//////////////////////////////////////////

		int invitedByField = 0;
		// invitedByField stays 0 when the text is empty or not an integer: for "12a" parseInt
		// throws NumberFormatException, the trace is printed, and 0 is stored below.
		try
		{
			invitedByField = Integer.parseInt(invitedBy.getText().toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// put all user entry in preference
		SkillUtils.SkillSweetPreferences.setFirstName(getActivity(),
				firstname.getText().toString());
		SkillUtils.SkillSweetPreferences.setUserName(getActivity(), user.getText().toString());
		SkillUtils.SkillSweetPreferences.setLastName(getActivity(), lastname.getText().toString());
		SkillUtils.SkillSweetPreferences.setUserMail(getActivity(),
				email.getText().toString());
		SkillUtils.SkillSweetPreferences.setGender(getActivity(),
				gender.getText().toString());
		SkillUtils.SkillSweetPreferences.setAuthPass(getActivity(),
				pass.getText().toString());
		SkillUtils.SkillSweetPreferences.setInvitedBy(getActivity(),
				invitedByField);
		SkillUtils.SkillSweetPreferences.setToSendReferralCode(getActivity(),
				referralCode.getText().toString());
		// get value from preferences
		String firstName = SkillUtils.SkillSweetPreferences.getFirstName(getActivity());
		// Values are read back from preferences rather than from the inputs, so the setters above
		// must run first for the request to carry what was entered.
		String lastName = SkillUtils.SkillSweetPreferences.getLastName(getActivity());
		// These locals named pass and gender shadow the EditText fields of the same name for the
		// rest of this method.
		String pass = SkillUtils.SkillSweetPreferences.getAuthPass(getActivity());
		String gender = SkillUtils.SkillSweetPreferences.getGender(getActivity());
		String email = SkillUtils.SkillSweetPreferences.getUserMail(getActivity());
		String referral_code = SkillUtils.SkillSweetPreferences.getToSendReferralCode
				(getActivity());
		// build the request bean
		bean = new BeanActionCreateUser(getActivity().getApplicationContext(), firstName,
				lastName, pass, gender, email, referral_code);

		//////////////////////////////////////
		// Execute the api call
		/////////////////////////////////////
		SkillSweetClient.init(getActivity()).actionCreateUser(bean, this);
	}

	@Override
	public void success(BeanActionCreateUserResponse genericBean, Response response)
	{
		// Once detached, getActivity() is null and the preference reads below need it, so the
		// response is dropped.
		if (getActivity() == null) return;
		// Shows the token currently stored, then the response; updateField then reloads the inputs
		// from preferences.
		tvRes.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()) + "\n\n" + genericBean.toString());
		// refresh the fields from preferences
		updateField();
	}

	@Override
	public void failure(RetrofitError error)
	{
		tvRes.setText("Error\n" + error.getMessage());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// nothing in this fragment
	}

	///////////////////////////////////////////////////////////////////////////
	// Saved instance
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Nothing extra is saved here; any text the framework restores into the inputs is then
		// overwritten by updateField in onResume.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);

	}
}
