/*
 * Shows a splash layout and, one second after each resume, chooses where to send the user from the
 * stored logout flag, the stored email and network state. When online it authenticates through an
 * Rx call, stores the returned token, then validates the user by email or by mobile, and the email
 * path falls back to the mobile path when the server reports a false status. The mobile path also
 * reads the device proxy through reflection and refuses login when a proxy host is set. Each
 * outcome starts the next activity and finishes the host, and the callbacks share the progress
 * dialog, the handler, the Rx subscription and the injected API client.
 */
package com.generic.pack.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.req.BeanCreateTokenIfExpired;
import com.generic.pack.api.bean.req.BeanUserValid;
import com.generic.pack.api.bean.req.BeanUserValidMobile;
import com.generic.pack.api.bean.resp.BeanAuthenticateResponse;
import com.generic.pack.api.bean.resp.BeanCreateTokenIfExpiredResp;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.SignUpFacebook;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.ui.Tutorial;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.braroto.core.Buckstracks;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragSplashScreen extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Argument keys written by newInstance; nothing in this class reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Prefix for the log lines that trace the splash decision flow.
     */
    public static final String TAG_TEST_FLOW = "flowSplash ";

    /**
     * Built in onCreate and dismissed by the network callbacks below.
     */
    MaterialDialog dialog;
    private final Handler handler = new Handler();
    /**
     * Holds the Rx authenticate call so onDestroy can cancel it.
     */
    private Subscription subscription;

    /**
     * Filled by FragSplashScreen_MembersInjector during the inject call in onCreate; every execute
     * method needs it to be set first.
     */
    @Inject SkillSweetApiClient skillSweetApiClient;

    public FragSplashScreen() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragSplashScreen.
     */
    public static FragSplashScreen newInstance(String param1, String param2) {
        FragSplashScreen fragment = new FragSplashScreen();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so pending callbacks and the subscription
        // stay attached to this same object; onActivityCreated then runs again for the new
        // activity.
        setRetainInstance(true);
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.please_wait)
                .progress(true, 0)
                .build();
        // Injection must happen here, before onResume schedules autoLogin, which reaches
        // skillSweetApiClient.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash_screen, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created on the main thread, so autoLogin and the activity starts it
        // triggers run on the UI thread. Each onResume schedules a fresh run; onPause drops it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoLogin();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message, so a delayed autoLogin never
        // runs while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription stays null unless autoLogin reached the online branch.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.  It is also useful for fragments that use
     * {@link #setRetainInstance(boolean)} to retain their instance,
     * as this callback tells the fragment when it is fully associated with
     * the new activity instance.  This is called after {@link #onCreateView}
     * and before {@link #onViewStateRestored(Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with the application context and paired with the unregister in onDestroyView;
        // the listener body is empty.
        SkillUtils.SkillSweetPreferences.registerListener(this, getActivity().getApplicationContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SkillUtils.SkillSweetPreferences.unRegisterListener(this, getActivity().getApplicationContext());
    }

    /**
     * Email-based validation: a true status logs the user in and opens MainActivityGeneric, while
     * a null response or false status hands off to executeUserValidateMobileCall.
     */
    public void executeValidateUser() {
        AcoLog.i(FragSplashScreen.class.getName(), TAG_TEST_FLOW + " validateuser");
        final BeanUserValid bean = new BeanUserValid(getActivity().getApplicationContext());
        skillSweetApiClient.userValid(bean, new Callback<BeanUserValidResponse>() {
            @Override
            public void success(BeanUserValidResponse beanUserValidResponse, Response response) {
                // The response can arrive after the fragment is detached; returning early keeps
                // the callback from using a missing activity.
                if (getActivity() == null) return;
                AcoLog.i(FragSplashScreen.class.getName(), TAG_TEST_FLOW + " validateuser ok " + beanUserValidResponse);
                dialog.dismiss();
                // Login state, the user record and the guest flag are all saved before
                // MainActivityGeneric starts.
                if (beanUserValidResponse != null && beanUserValidResponse.getStatus()) {
                    Buckstracks.trackCustomEvent("EVENT_TOKEN", "register", getActivity());
                    SkillUtils.SkillSweetPreferences.setLogin(getActivity());
                    SkillUtils.SkillSweetPreferences.saveLoginUser(beanUserValidResponse, getActivity());
                    SkillUtils.SkillSweetPreferences.setGuest(getActivity(), beanUserValidResponse.isGuest());
                    SkillUtils.startSkillActivity(getActivity(), MainActivityGeneric.class);
                    getActivity().finish();
                } else {
                    executeUserValidateMobileCall();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                dialog.dismiss();
                // Any transport failure shows a generic message and closes the activity through
                // SkillUtils.
                SkillUtils.failureCallWithMsgCloseActivity(getActivity(), getString(R.string.somethings_goes_wrong));
            }
        });
    }

    /**
     * Requests a fresh token, stores it and sends the user to SignUpFacebook.
     */
    public void executeCheckToken() {
        BeanCreateTokenIfExpired bean = new BeanCreateTokenIfExpired(getActivity().getApplicationContext());
        skillSweetApiClient.createTokenIfExpired(bean, new Callback<BeanCreateTokenIfExpiredResp>() {
            @Override
            public void success(BeanCreateTokenIfExpiredResp beanCreateTokenIfExpiredResp, Response response) {
                dialog.dismiss();
                // The token is stored through the application instance before the activity check,
                // so it is kept even when the fragment has detached.
                SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(), beanCreateTokenIfExpiredResp.getIdToken());
                if (getActivity() == null) return;
                AcoLog.i(FragSplashScreen.class.getSimpleName(), "response token received");
                SkillUtils.startSkillActivity(getActivity(), SignUpFacebook.class);
                getActivity().finish();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                // Failure only logs, so the user stays on the splash screen.
                AcoLog.i(FragSplashScreen.class.getSimpleName(), "error[" + error + "]");
            }
        });
    }

    /**
     * Rx form of authentication, used by autoLogin. The request runs on the computation scheduler
     * and results arrive on the main thread, so onNext can touch the activity and the dialog.
     * An error shows a generic message and closes the activity, as a failed user check does.
     */
    public void executeAuthCallEdited() {
        BeanAuthenticate bean = new BeanAuthenticate(getActivity().getApplicationContext(), "YOUR_APP_SECRET");
        AcoLog.i(FragSplashScreen.class.getName(), TAG_TEST_FLOW + " authcall started with " + bean.toString());
        // The subscription is kept in the field so onDestroy can unsubscribe.
        subscription = skillSweetApiClient.authenticate(bean)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BeanAuthenticateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        SkillUtils.failureCallWithMsgCloseActivity(getActivity(), getString(R.string.somethings_goes_wrong));
                    }

                    @Override
                    public void onNext(BeanAuthenticateResponse beanAuthenticateResponse) {
                        AcoLog.i(FragSplashScreen.class.getName(), TAG_TEST_FLOW + " authcall ok");
                        SkillUtils.SkillSweetPreferences.setToken(getActivity(), beanAuthenticateResponse.getIdToken());
                        // An empty stored email selects mobile validation; any stored email goes
                        // to the email check, which can still fall through to mobile validation.
                        if (SkillUtils.SkillSweetPreferences.getUserMail(getActivity()).equals("")) {
                            executeUserValidateMobileCall();
                        } else {
                            executeValidateUser();
                        }
                        // Dismissed after the next call has been started; that call dismisses the
                        // dialog again when it answers.
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Callback form of authentication: stores the token and reruns autoLogin, which when online
     * authenticates again through executeAuthCallEdited.
     */
    public void executeAuthCall() {
        BeanAuthenticate bean = new BeanAuthenticate(getActivity().getApplicationContext(), "YOUR_APP_SECRET");
        skillSweetApiClient.authenticate(bean, new Callback<BeanAuthenticateResponse>() {
            @Override
            public void success(BeanAuthenticateResponse beanAuthenticateResponse, Response response) {
                dialog.dismiss();
                // The token is saved even if the fragment detaches, because the activity check
                // comes after it.
                SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(), beanAuthenticateResponse.getIdToken());
                if (getActivity() == null) return;
                autoLogin();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Branches are tested in order. Logout flag 1 with an empty email goes to SignUpFacebook
     * regardless of network. Flag -1 while offline goes to Tutorial. Any other online case
     * authenticates. The remaining offline cases open MainActivityGeneric. For example, flag 1, a
     * stored email and no network fails the first three tests and lands in MainActivityGeneric.
     */
    private void autoLogin() {
        if (SkillUtils.SkillSweetPreferences.getLogout(getActivity()) == 1 && SkillUtils.SkillSweetPreferences.getUserMail(getActivity()).equals("")) {
            SkillUtils.startSkillActivity(getActivity(), SignUpFacebook.class);
            getActivity().finish();
        } else if (SkillUtils.SkillSweetPreferences.getLogout(getActivity()) == -1 && !SkillUtils.Info.isNetworkConnected(getActivity())) {
            SkillUtils.startSkillActivity(getActivity(), Tutorial.class);
            getActivity().finish();
        } else if (SkillUtils.Info.isNetworkConnected(getActivity())) {
            executeAuthCallEdited();
        } else {
            SkillUtils.startSkillActivity(getActivity(), MainActivityGeneric.class);
            getActivity().finish();
        }
    }

    /**
     * Mobile-based validation: success with a true status logs in unless a proxy is detected, a
     * false or null status goes to Tutorial, and a transport failure goes to SignUpFacebook.
     */
    public void executeUserValidateMobileCall() {
        BeanUserValidMobile bean = new BeanUserValidMobile(getActivity().getApplicationContext());
        AcoLog.i(FragSplashScreen.class.getName(), TAG_TEST_FLOW + " validateMobile " + bean.toString());
        skillSweetApiClient.userValidMobile(bean, new Callback<BeanUserValidResponse>() {
            @Override
            public void success(BeanUserValidResponse beanUserValidResponse, Response response) {
                if (getActivity() == null) return;
                dialog.dismiss();
                AcoLog.i(FragSplashScreen.class.getName(), TAG_TEST_FLOW + " validateMobile resp " + beanUserValidResponse);
                if (beanUserValidResponse != null && beanUserValidResponse.getStatus()) {
                    // getUserProxy returns null when the lookup fails or no host is set, so this
                    // only blocks when a proxy host was actually read.
                    if (!isProxy(getUserProxy(getActivity()))) {
                        Buckstracks.trackCustomEvent("EVENT_TOKEN", "register", getActivity());
                        SkillUtils.SkillSweetPreferences.setLogin(getActivity());
                        SkillUtils.SkillSweetPreferences.saveLoginUser(beanUserValidResponse, getActivity());
                        // Unlike the email path, this path also stores the returned email, so the
                        // next autoLogin takes the email route.
                        SkillUtils.SkillSweetPreferences.setUserMail(getActivity(), beanUserValidResponse.getUserEmail());
                        SkillUtils.SkillSweetPreferences.setGuest(getActivity(), beanUserValidResponse.isGuest());
                        SkillUtils.startSkillActivity(getActivity(), MainActivityGeneric.class);
                    } else {
                        // Only a toast is shown; the activity is still finished below.
                        Toast.makeText(getActivity(), "You cannot access if use a PROXY!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    SkillUtils.startSkillActivity(getActivity(), Tutorial.class);
                }
                // Runs on every success outcome, including proxy refusal, so the splash never
                // stays open after a valid response.
                getActivity().finish();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                dialog.dismiss();
                AcoLog.i(FragSplashScreen.class.getSimpleName(), "error[" + error + "]");
                // A failed mobile check sends the user to SignUpFacebook, not to an error message.
                SkillUtils.startSkillActivity(getActivity(), SignUpFacebook.class);
                getActivity().finish();
            }
        });
    }

    /**
     * Called when a shared preference is changed, added, or removed. This
     * may be called even if a preference is set to its existing value.
     * <p/>
     * <p>This callback will be run on your main thread.
     *
     * @param sharedPreferences The {@link SharedPreferences} that received
     *                          the change.
     * @param key               The key of the preference that was changed, added, or
     *                          removed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }


    /**
     * True for any non-null array with at least one element; the 3-element array from getUserProxy
     * always counts even if its entries are null, so the null-host check there is what decides.
     */
    public boolean isProxy(String[] proxyList) {
        return proxyList != null && !Arrays.asList(proxyList).isEmpty();
    }

    // Reads the proxy settings through the hidden ConnectivityManager.getProxy() method, if present
    public static String[] getUserProxy(Context context) {
        String[] proxies = null;
        Method method;
        try {
            method = ConnectivityManager.class.getMethod("getProxy");
        } catch (NoSuchMethodException e) {
            return proxies;
        } catch (Exception e) {
            return proxies;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Object proxyProperties = method.invoke(connectivityManager);
            // A null result from getProxy leaves proxies null, which isProxy treats as no proxy.
            if (proxyProperties != null)
                proxies = getUserProxy(proxyProperties);
        } catch (Exception e) {
        }
        return proxies;
    }

    /**
     * Fills index 0 with the host, 1 with the port as text and 2 with the exclusion list. Any
     * reflection failure propagates to the Context overload, which swallows it.
     */
    private static String[] getUserProxy(Object proxyProperties) throws Exception {
        String[] userProxy = new String[3];
        String className = "android.net.ProxyProperties";
        Class<?> c = Class.forName(className);
        Method method = c.getMethod("getHost");
        userProxy[0] = (String) method.invoke(proxyProperties);
        method = c.getMethod("getPort");
        // String.valueOf turns a null port into the text "null" instead of throwing.
        userProxy[1] = String.valueOf(method.invoke(proxyProperties));
        method = c.getMethod("getExclusionList");
        userProxy[2] = (String) method.invoke(proxyProperties);
        // A missing host discards the whole array, so port and exclusion list alone never count as
        // a proxy.
        if (userProxy[0] == null)
            userProxy = null;
        return userProxy;
    }
}
