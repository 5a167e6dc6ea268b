/*
 * Collects email, password, confirmation and an optional referral code, checks them with the
 * injected Validator, and sends a user-update request to the API; a Facebook login, registered on
 * LoginManager, drives the same request using the email read from the Graph API. A submit click
 * first makes sure a token is stored, authenticating when none is. submit then builds the request
 * from values kept in SkillSweetPreferences rather than from the views. After a successful update
 * it requests the reward URL from the arguments on a background thread, saves the credentials,
 * clears the guest flag and opens MainActivityGeneric with the coin and icon values. Failures show
 * a warning dialog whose close button runs onGoBack.
 */
package com.generic.pack.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanActionUserUpdate;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.req.BeanUserValid;
import com.generic.pack.api.bean.resp.BeanActionUserUpdateResponse;
import com.generic.pack.api.bean.resp.BeanAuthenticateResponse;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.ui.Rewards;
import com.generic.pack.ui.fragment.rewardschannel.OnRewardsListener;
import com.generic.pack.ui.listener.OnDialogListener;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.generic.pack.utils.Validator;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 SignUp fragment.
 Contains EditTexts to insert Email, Password, the password confirmation and a referral code.
 When the button is clicked, the EditTexts are validated and the data are sent to the server.
 Sign up through a Facebook login is supported as well.
 */
public class FragSignUpWithFacebook extends Fragment implements View.OnClickListener {
    /**
     * Prefix added to log messages that trace the signup flow.
     */
    public static final String TAG_TEST_FLOW = "flowSignup ";
    public static final String TAG = FragSignUpWithFacebook.class
            .getSimpleName();
    /**
     * Argument keys written by newInstance and read back by onCreate.
     */
    private static final String CALL_URL = "callUrl";
    @Inject
    SkillSweetApiClient skillSweetApiClient;
    @InjectView(R.id.signup_et_pass)
    EditText pass;
    @InjectView(R.id.signup_et_confirm_pass)
    EditText confirm_pass;
    @InjectView(R.id.signup_et_email)
    EditText email;
    @InjectView(R.id.signup_et_referral_code)
    EditText referralCode;
    /**
     * Indeterminate "please wait" dialog built in onCreate; it is shown before API calls and
     * dismissed in their callbacks.
     */
    MaterialDialog dialog;
    /**
     * Host activity, cast in onAttach and cleared in onDetach; it shows the authentication error
     * dialog.
     */
    OnDialogListener mListener;
    /**
     * Requested with GET once the update succeeds; it stays null when the fragment was created
     * without arguments.
     */
    private String callUrl;

    private static final String COINS = "coins";
    private static final String ICON_URL = "iconUrl";
    /**
     * coins and iconUrl are not used here except to be forwarded unchanged to MainActivityGeneric
     * after success.
     */
    private String coins;
    private String iconUrl;
    /**
     * Created in onCreateView; onActivityResult forwards Facebook login results to it.
     */
    CallbackManager callbackManager;
    @Inject
    Validator validator;
    private OnRewardsListener mListenerChangeFragment;
    LoginButton loginButton;
    /**
     * Keeping the values in the arguments bundle lets them survive fragment re-creation; onCreate
     * reads them back by the same keys.
     */
    public static FragSignUpWithFacebook newInstance(String callUrl, String coins, String iconUrl) {
        FragSignUpWithFacebook fragment = new FragSignUpWithFacebook();
        Bundle args = new Bundle();
        args.putString(CALL_URL, callUrl);
        args.putString(COINS, coins);
        args.putString(ICON_URL, iconUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public FragSignUpWithFacebook() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, callUrl, coins and iconUrl remain null.
        if (getArguments() != null) {
            callUrl = getArguments().getString(CALL_URL);
            coins = getArguments().getString(COINS);
            iconUrl = getArguments().getString(ICON_URL);
        }

        // Uses getActivity(), so the fragment must already be attached; the same dialog instance
        // is reused by every call below.
        dialog = new MaterialDialog.Builder(getActivity()).content(R.string.please_wait).progress(true, 0).build();

        // Fills skillSweetApiClient and validator; this must happen before any click triggers
        // validation or an API call.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_sig_up_with_facebook, container, false);
        // Binds the input fields and the submit click; it must precede the email listener below,
        // which uses the email field.
        ButterKnife.inject(this,rootView);

        loginButton  = (LoginButton) rootView.findViewById(R.id.login_button_facebook);
        // Only the email permission is requested; the button itself is hidden, and login results
        // come back through the callback registered on the shared LoginManager.
        loginButton.setReadPermissions("email");
        loginButton.setFragment(this);
        loginButton.setVisibility(View.GONE);
        // A fresh CallbackManager for each view creation; the callback below is registered against
        // this instance.
        callbackManager = CallbackManager.Factory.create();
        if (AccessToken.getCurrentAccessToken() == null) {
            System.out.println("not logged in yet");
        } else {
            System.out.println("Logged in");
        }
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("FragSignUpWithFacebook","Facebook Login manager: SUCCESS");
                Log.i("FragSignUpWithFacebook","Facebook User ID: "+loginResult.getAccessToken().getUserId());

                // The Graph request asks for several fields, but only id, name and email are read
                // in the callback.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,last_name,link,email,picture");
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (jsonObject, graphResponse) -> {

                            // When the Graph response carries no JSON object, nothing happens and
                            // no dialog is shown.
                            if (jsonObject != null) {
                                String fbuserid=null, fbusername=null, fbuseremail=null;
                                try {
                                    //Get your details in this variable.
                                     fbuserid = jsonObject.getString("id");
                                     fbusername = jsonObject.getString("name");
                                     // getString throws JSONException when a key is missing, which
                                     // leads to the warning popup instead of a submit.
                                     fbuseremail = jsonObject.getString("email");
                                    Log.i("FragSignUpWithFacebook","Facebook Name: "+fbusername);
                                    Log.i("FragSignUpWithFacebook","Facebook email: "+fbuseremail);
                                    // Stores an empty password, the Facebook email and the
                                    // Facebook-login flag; submit(true) skips validation and
                                    // saveData and reads these stored values, with the referral
                                    // code left as previously stored.
                                    SkillUtils.SkillSweetPreferences.setAuthPass(getContext(), "");
                                    SkillUtils.SkillSweetPreferences.setUserMail(getContext(), fbuseremail);
                                    SkillUtils.SkillSweetPreferences.setIsFacebookLogin(getContext(), true);
                                    submit(true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    popup(R.string.warning, R.string.somethings_goes_wrong);
                                }
                            }


                        });
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled login is only logged, and the user sees no message.
            @Override
            public void onCancel() {
                Log.i("FragSignUpWithFacebook","Facebook Login manager: CANCEL");

            }

            // Login errors are only logged, and no dialog is shown.
            @Override
            public void onError(FacebookException error) {
                Log.i("FragSignUpWithFacebook","Facebook Login manager: ERROR");

            }
        });

        email.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void afterTextChanged(Editable s) {

                if (!s.toString()
                        .matches(
                                "(([\\w\\-\\.]+)@([\\w\\-\\.]+)\\.([a-zA-Z]{2,}))")) {
                    email.setTextColor(getActivity().getResources().getColor(
                            R.color.red));

                } else {
                    email.setTextColor(getActivity().getResources().getColor(
                            R.color.dark_grey_more));
                }
            }
        });


        return rootView;
    }


    /**
     * Forwarding to callbackManager is what delivers the Facebook login result to the callback
     * registered in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnDialogListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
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

    // ===========================================================
    // LifeCycle
    // ===========================================================

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields so the destroyed view is no longer referenced.
        ButterKnife.reset(this);
    }



    // ===========================================================
    // Methods / Functions
    // ===========================================================
    public void onGoBack() {
        // Does nothing when no listener is set or the user is a guest; otherwise it reports
        // UPDATE_SUCCESS to the listener.
        if (mListenerChangeFragment == null || SkillUtils.SkillSweetPreferences.isGuest(getActivity())) {
            return;
        }
        mListenerChangeFragment
                .onFragmentInteraction(Rewards.UPDATE_SUCCESS);
    }

    public void popup(int title,int message) {
        // Skipped when detached, since the builder needs an activity. The dialog cannot be
        // cancelled, so pressing close, and with it onGoBack, is the only way out.
        if (getActivity() == null) return;
        new MaterialDialog.Builder(getActivity()).title(title).content(message)
                .positiveText(R.string.close).cancelable(false).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                onGoBack();
            }

        }).show();

    }


    /**
     * With isFacebook false, it validates the fields and stores them, returning early with a field
     * error when any is invalid; with true, it relies on the values already stored by the Graph
     * callback. In both cases the request is built from SkillSweetPreferences, not from the views.
     */
    @SuppressWarnings("unchecked")
    public  void submit(boolean isFacebook) {
        if (!isFacebook){
            if (!isValidInput())
                return;
            saveData();
        }


        dialog.show();

        String pass = SkillUtils.SkillSweetPreferences.getAuthPass(getActivity());
        String email = SkillUtils.SkillSweetPreferences.getUserMail(getActivity());
        String referralCode = SkillUtils.SkillSweetPreferences.getToSendReferralCode(getActivity());

        // The stored password is passed as both the second and the third argument.
        BeanActionUserUpdate bean = new BeanActionUserUpdate(getActivity(),SkillUtils.SkillSweetPreferences.getAuthPass(getActivity()),pass,email,referralCode);

        AcoLog.i("", "actionUserUpdate [" + bean.toString() + "]");

        skillSweetApiClient.actionUserUpdate(bean,
                new Callback<BeanActionUserUpdateResponse>() {
                    @Override
                    public void success(BeanActionUserUpdateResponse bean,
                                        Response response) {

                        AcoLog.i("", "actionUserUpdate resp ["
                                + bean.toString() + "]");
                        dialog.dismiss();
                        // Success requires both status flags to be true and an error code equal to
                        // "1", ignoring case; any other combination shows the generic warning.
                        if(bean.getUserPasswordUpdateStatus() && bean.getUserUpdateStatus()) {
                            if (bean.getErrorCode().equalsIgnoreCase("1")) {

                                // Calls the reward URL, then opens the main screen with the reward
                                new AsyncTask<Void, Void, String>() {

                                    // Returns the body of callUrl read as UTF-8. Any exception is
                                    // caught and its message returned instead, including
                                    // MalformedURLException when callUrl is null.
                                    @Override
                                    protected String doInBackground(Void... params) {
                                        String result = null;
                                        try {
                                            final URL url = new URL(callUrl);
                                            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                            conn.setRequestMethod("GET");
                                            // try-with-resources closes the stream, and finally
                                            // disconnects even when reading fails.
                                            try (InputStream in = new BufferedInputStream(conn.getInputStream())) {
                                                result = IOUtils.toString(in, "UTF-8");
                                            } finally {
                                                conn.disconnect();
                                            }
                                        } catch (Exception e) {
                                            result = e.getMessage();
                                        }
                                        return result;
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        // Preferences are written through the application instance
                                        // and before the activity check, so credentials and the
                                        // non-guest state are saved even when the fragment has
                                        // detached and navigation is skipped.
                                        SkillUtils.SkillSweetPreferences.setAuthPass(SkillApp.getInstance(), pass);
                                        SkillUtils.SkillSweetPreferences.setUserMail(SkillApp.getInstance(), email);
                                        SkillUtils.SkillSweetPreferences.setGuest(SkillApp.getInstance(), false);
                                        if (getActivity() == null) return;
                                        // Opens the main screen with the "reward" parameter, coins
                                        // and iconUrl, then finishes the hosting activity so the
                                        // signup screen closes.
                                        SkillUtils.startSkillActivityWithParam(getActivity(), MainActivityGeneric.class,"reward",coins,iconUrl);
                                        getActivity().finish();

                                    }
                                }.execute();
                            } else {
                                popup(R.string.warning, R.string.somethings_goes_wrong);
                            }
                        }else {
                            popup(R.string.warning, R.string.somethings_goes_wrong);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Any Retrofit failure, network or HTTP, ends in the same generic warning.
                        dialog.dismiss();
                        popup(R.string.warning, R.string.somethings_goes_wrong);

                    }
                });

    }

    /**
     * Sends a userValid request. Success only logs and dismisses the progress dialog; failure,
     * while attached, closes the activity through SkillUtils with the generic message.
     */
    public void executeValidateUser() {
        AcoLog.i(FragSignUp.class.getName(),
                TAG_TEST_FLOW + " validateuser");

        BeanUserValid bean = new BeanUserValid(getActivity().getApplicationContext());

        skillSweetApiClient.userValid(bean,
                new Callback<BeanUserValidResponse>() {

                    @Override
                    public void success(
                            BeanUserValidResponse beanUserValidResponse,
                            Response response) {
                        AcoLog.i(FragSignUp.class.getName(),
                                TAG_TEST_FLOW
                                        + " validateuser ok - "
                                        + beanUserValidResponse);

                        dialog.dismiss();


                    }

                    @Override
                    public void failure(RetrofitError error) {

                        dialog.dismiss();
                        if (getActivity() == null) return;

                        SkillUtils
                                .failureCallWithMsgCloseActivity(
                                        getActivity(),
                                        getString(R.string.somethings_goes_wrong));

                    }
                });
    }

    /**
     * Checks the email, password, matching confirmation and referral code in that order. A
     * non-null Validator result is an error message: it is set on that field only and checking
     * stops. For example, a bad email leaves the password errors unreported.
     */
    private boolean isValidInput() {

        String text;
        text = validator.isValidEmail(email.getText().toString());
        if (text != null) {
            email.setError(text);
            return false;
        }

        text = validator.isValidPassSignup(pass.getText().toString());
        if (text != null) {
            pass.setError(text);
            return false;
        }

        text = validator.isPassMatchesSignup(pass.getText().toString(),
                confirm_pass.getText().toString());
        if (text != null) {
            confirm_pass.setError(text);
            return false;
        }

        text = validator.isReferralValidIfInsert(referralCode.getText()
                .toString());
        // An empty referral field always passes, even if the validator returns a message for it.
        if (text != null && referralCode.getText().length() != 0) {
            referralCode.setError(text);
            return false;
        }
        return true;
    }





    /**
     * Reached both as the View.OnClickListener and through the ButterKnife binding on the submit
     * button; every click goes through the token check first.
     */
    @Override
    @OnClick(R.id.signup_btn_submit)
    public void onClick(View v) {
           executeAuthCall();
    }


    /**
     * When no token is stored, it authenticates, saves the returned token and then calls
     * submit(false); with a token already stored it submits directly. An authentication failure is
     * reported through the host's OnDialogListener.
     */
    public void executeAuthCall() {
        if(SkillUtils.SkillSweetPreferences.getToken(getActivity()) == null) {
            dialog.show();

            BeanAuthenticate bean = new BeanAuthenticate(getActivity().getApplicationContext(), "YOUR_AUTH_SECRET");
            AcoLog.i(FragSignUp.class.getName(), TAG_TEST_FLOW + "Auth");

            skillSweetApiClient.authenticate(bean, new Callback<BeanAuthenticateResponse>() {

                @Override
                public void success(BeanAuthenticateResponse beanAuthenticateResponse, Response response) {
                    dialog.dismiss();
                    AcoLog.i(FragSignUp.class.getName(), TAG_TEST_FLOW + "Auth OK");
                    // The token is saved before the detach check, so a later attempt can skip
                    // authentication even if this submit is dropped.
                    SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(), beanAuthenticateResponse.getIdToken());
                    if (getActivity() == null) return;
                    submit(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                    if (getActivity() == null) return;
                    mListener.showDialogErrorCall(getString(R.string.somethings_goes_wrong), getString(R.string.close), -1, 56);
                    AcoLog.i(FragSignUp.class.getName(), TAG_TEST_FLOW + "Auth KO - Error[ " + error + " ]");
                }
            });
        }else{
            submit(false);
        }
    }

    /**
     * Persists the current field values; submit reads them back immediately afterwards, so this
     * must run before the request is built.
     */
    public void saveData() {
        SkillUtils.SkillSweetPreferences.setUserMail(getActivity(), email.getText().toString());
        SkillUtils.SkillSweetPreferences.setAuthPass(getActivity(), pass.getText().toString());
        SkillUtils.SkillSweetPreferences.setToSendReferralCode(getActivity(), referralCode.getText().toString());
    }
}
