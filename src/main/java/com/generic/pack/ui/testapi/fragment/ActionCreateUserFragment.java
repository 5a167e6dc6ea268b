/*
 * Test page that sends a create-user request built with default values and shows the outcome.
 * onCreateView builds the request bean from the application context and writes its string form
 * into an edit field. The button then sends that bean through SkillSweetClient, with this fragment
 * as the Retrofit callback. success shows the stored token followed by the response, and failure
 * shows the error message. Preference changes are listened for only between onActivityCreated and
 * onDestroyView, and they are ignored.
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
public class ActionCreateUserFragment extends Fragment
		implements Callback<BeanActionCreateUserResponse>,
		SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Rebuilt on each onCreateView; executeCall sends this object as it is, and text edited in the
	 * JSON field is never read back into it.
	 */
	private BeanActionCreateUser bean;
	private TextView tvRes;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page
	 * number.
	 */
	public static ActionCreateUserFragment create(int pageNumber)
	{
		ActionCreateUserFragment fragment = new ActionCreateUserFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public ActionCreateUserFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment instance, and the bean with it, survives activity recreation while the view
		// and tvRes are inflated again.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_action_create_user, container, false);
		// build the default bean
		bean = new BeanActionCreateUser(getActivity().getApplicationContext());
		// set the json on the view
		((EditText) rootView.findViewById(R.id.user_created_et_json_to_send))
				.setText(bean.toString());
		tvRes = (TextView) rootView.findViewById(R.id.create_user_tv_res);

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

	///////////////////////////////////////////////////////////////////////////
	// Process / Callback / Listener
	///////////////////////////////////////////////////////////////////////////

	/** Execute the api call */
	public void executeCall()
	{
		tvRes.setText("");

		// The result arrives asynchronously in success or failure; tvRes is cleared first so an
		// earlier result is not shown while waiting.
		SkillSweetClient.init(getActivity()).actionCreateUser(bean, this);
	}

	@Override
	public void success(BeanActionCreateUserResponse genericBean, Response response)
	{
		// The response can arrive after the fragment is detached; getActivity() is then null and
		// the token lookup needs it, so nothing is shown.
		if (getActivity() == null) return;
		tvRes.setText(SkillUtils.SkillSweetPreferences.getToken(getActivity()) + "\n\n" + genericBean.toString());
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
}
