/*
 * Runs the sign-in screen: it takes the email and password, makes sure an auth token is stored,
 * then asks the server to validate the user. A null stored token triggers authenticate first, and
 * logon follows only on success. A valid user starts an optional background GET of callUrl, has
 * the event tracked, saves the login, opens MainActivityGeneric and finishes the host. Failures go
 * to the host through OnDialogListener. The progress dialog and injected client are created in
 * onCreate, the views are bound in onCreateView, and mListener lives between onAttach and
 * onDetach.
 */
package com.generic.pack.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.SkillSweetClient;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.req.BeanUserValid;
import com.generic.pack.api.bean.resp.BeanAuthenticateResponse;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.ui.listener.OnDialogListener;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.braroto.core.Buckstracks;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Clicks reach onClick through the ButterKnife binding on the logon button.
 */
public class FragSignIn extends Fragment implements View.OnClickListener {

    public static final String TAG_TEST_FLOW = "flowSignin ";
    public static final String TAG = FragSignIn.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_CALL_URL = "callUrl";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.reg_red_et_email)
    EditText mail;
    @InjectView(R.id.reg_red_et_pass)
    EditText pass;
    @InjectView(R.id.signin_btn_logon)
    Button logon;
    /**
     * Built once in onCreate, shown in logon and dismissed in both validation callbacks; the
     * authenticate step never shows it.
     */
    MaterialDialog dialog;

    /**
     * Cast from the host in onAttach and set to null in onDetach; callbacks first check
     * getActivity() before using it.
     */
    OnDialogListener mListener;

    /**
     * Null until the injection in onCreate; executeAuthCall needs it whenever no token is stored.
     */
    @Inject
    SkillSweetApiClient skillSweetApiClient;
    private String callUrl;
    private String mParam2;

    /**
     * Arguments go in the fragment's Bundle, so they come back when the system recreates the
     * fragment. For example, newInstance(null, null) leaves callUrl null, and logon then skips the
     * background GET.
     */
    public static FragSignIn newInstance(String callUrl, String param2) {
        FragSignIn fragment = new FragSignIn();
        Bundle args = new Bundle();
        args.putString(ARG_CALL_URL, callUrl);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null.
        if (getArguments() != null) {
            callUrl = getArguments().getString(ARG_CALL_URL);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // progress(true, 0) gives an indeterminate spinner with no max value.
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.please_wait)
                .progress(true, 0)
                .build();

        // Injection fills skillSweetApiClient; it must finish before any click reaches
        // executeAuthCall.
        FragmentComponent.Initializer.init(
                SkillApp.getInstance().getAppComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        // Binds mail, pass and logon and wires the click handler; onDestroyView undoes this with
        // ButterKnife.reset.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnDialogListener fails right away, with its toString in
        // the message, instead of failing later in a callback.
        try {
            mListener = (OnDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDialogListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    @OnClick(R.id.signin_btn_logon)
    public void onClick(View v) {
        executeAuthCall();
    }


    /**
     * Shows the spinner and stores the typed email and password in preferences. It then builds the
     * validation request from the application context and sends it through SkillSweetClient, not
     * the injected skillSweetApiClient.
     */
    public void logon() {
        dialog.show();
        SkillUtils.SkillSweetPreferences.setUserMail(getActivity(), mail.getText().toString());
        SkillUtils.SkillSweetPreferences.setAuthPass(getActivity(), pass.getText().toString());

        BeanUserValid beanUserValid = new BeanUserValid(getActivity().getApplicationContext());
        AcoLog.i(FragSignUp.class.getSimpleName(), "beanUserValid [ " + beanUserValid.toString() + " ]");

        SkillSweetClient.init(getActivity())
                .userValid(beanUserValid, new Callback<BeanUserValidResponse>() {
                    @Override
                    public void success(BeanUserValidResponse beanUserValidResponse, Response response) {
                        // The dismiss comes before the attachment check, so the spinner is closed
                        // even when the fragment has left its activity.
                        dialog.dismiss();
                        if (getActivity() == null) return;
                        AcoLog.i(FragLoginOrSignupOrGuest.class.getSimpleName(), "beanUserValidResponse [ " + beanUserValidResponse + " ]");
                        // Success needs a non-null response whose status is true; a null response
                        // or a false status takes the error branch.
                        if (beanUserValidResponse != null && beanUserValidResponse.getStatus()) {
                            // The GET is started but not awaited; the activity finishes right
                            // after. That is why onPostExecute writes through
                            // SkillApp.getInstance() and not the activity.
                            if (callUrl != null && !callUrl.isEmpty()) {
                                new AsyncTask<Void, Void, String>() {

                                    @Override
                                    protected String doInBackground(Void... params) {
                                        // The result is either the response body or, on any
                                        // exception, the exception message; onPostExecute ignores
                                        // it.
                                        String encodedUrl = "";
                                        try {
                                            URL url = new URL(callUrl);
                                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                                            urlConnection.setRequestMethod("GET");
                                            // try-with-resources closes the stream, and the
                                            // finally block disconnects even if reading throws.
                                            try (InputStream in = new BufferedInputStream(urlConnection.getInputStream())) {
                                                encodedUrl = IOUtils.toString(in, "UTF-8");
                                            } finally {
                                                urlConnection.disconnect();
                                            }
                                        } catch (Exception e) {
                                            encodedUrl = e.getMessage();
                                        }
                                        return encodedUrl;
                                    }

                                    @Override
                                    protected void onPostExecute(String encodedUrl) {
                                        // The guest flag is cleared whether the GET succeeded or
                                        // threw.
                                        SkillUtils.SkillSweetPreferences.setGuest(SkillApp.getInstance(), false);

                                    }
                                }.execute();
                            }
                            // Tracking registration
                            Buckstracks.trackCustomEvent("bVGnKw04", "register", getActivity());
                            // The login is saved before the main screen starts, and the host is
                            // finished so Back does not return here.
                            SkillUtils.SkillSweetPreferences.saveLoginUser(beanUserValidResponse, getActivity());
                            SkillUtils.startSkillActivity(getActivity(), MainActivityGeneric.class);
                            getActivity().finish();
                        } else {
                            // The server's own message is shown when the result and its message
                            // are both present; otherwise the generic one is shown.
                            if (beanUserValidResponse != null && beanUserValidResponse.getResult() != null && beanUserValidResponse.getResult().getMessage() != null)
                                mListener.showDialogErrorCall(beanUserValidResponse.getResult().getMessage(), getString(R.string.close), -1, 59);
                            else
                                mListener.showDialogErrorCall(getString(R.string.somethings_goes_wrong), getString(R.string.close), -1, 59);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        if (getActivity() == null) return;
                        // Transport or HTTP errors get the generic message after the spinner is
                        // dismissed.
                        mListener.showDialogErrorCall(getString(R.string.somethings_goes_wrong), getString(R.string.close), -1, 59);
                    }
                });

    }

    /**
     * Only a null token counts as missing; any stored value, empty included, goes straight to
     * logon.
     */
    public void executeAuthCall() {
        // if not have token execute authenticate then logon
        if (SkillUtils.SkillSweetPreferences.getToken(getActivity()) == null) {
            // we dont have token in storage. we need to execute authenticate call
            BeanAuthenticate beanAuthenticate = new BeanAuthenticate(getActivity().getApplicationContext(), "AUTH_SECRET_PLACEHOLDER");
            //API
            skillSweetApiClient.authenticate(beanAuthenticate, new Callback<BeanAuthenticateResponse>() {
                @Override
                public void success(BeanAuthenticateResponse beanAuthenticateResponse, Response response) {
                    // save token in storage
                    SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(), beanAuthenticateResponse.getIdToken());
                    // The token is saved through the application instance before the attachment
                    // check, so it is kept even if the fragment detached. logon runs only while
                    // the fragment is still attached.
                    if (getActivity() == null) return;
                    logon();


                }

                @Override
                public void failure(RetrofitError error) {
                    // No dismiss is needed here: the spinner is first shown in logon, which has
                    // not run yet.
                    if (getActivity() == null) return;
                    mListener.showDialogErrorCall(getString(R.string.somethings_goes_wrong), getString(R.string.close), -1, 59);
                }
            });


        } else {
            logon();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the destroyed view.
        ButterKnife.reset(this);

    }
}
