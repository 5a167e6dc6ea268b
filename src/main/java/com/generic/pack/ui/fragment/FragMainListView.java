/*
 * Shows the main offers screen: up to three fixed header cards (a timed install offer, a
 * rewarded-video offer and a guest sign-up offer) above a paged ListView of items whose apps are
 * not installed. startUpdateProcess and loadDataFromPage first look up the advertising id on a
 * background task, then start a LoadAsyncTask for the current offset and advance page by limit.
 * The fragment is handed to that task and implements IFragCommunication: updateAdapter takes a
 * list of items and error takes an error code. lookingUp and async together make a new load
 * request drop while one is still in flight, and a refresh rewinds the offset to 0. Claiming an
 * offer or finishing a rewarded video sends a GET to a reward URL, logs an AppsFlyer event, shows
 * a dialog and reloads the wallet.
 */
package com.generic.pack.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.login.LoginManager;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanCreateTokenIfExpired;
import com.generic.pack.api.bean.req.BeanRewardsCatalog;
import com.generic.pack.api.bean.req.BeanUserWallet;
import com.generic.pack.api.bean.resp.BeanCreateTokenIfExpiredResp;
import com.generic.pack.bean.ui.ImageParamAdapter;
import com.generic.pack.bean.ui.ItemMainAdapter;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.task.LoadAsyncTask;
import com.generic.pack.ui.GameDetail;
import com.generic.pack.ui.SignUpFacebook;
import com.generic.pack.ui.adapter.AdaptListViewMain;
import com.generic.pack.ui.listener.OnMainFragmentInteractionListener;
import com.generic.pack.ui.widget.LayoutCashCoins;
import com.generic.pack.ui.widget.TextViewFolks;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retained across configuration changes by setRetainInstance in onCreate, so page, async, adapter
 * and counter outlive each recreation of the activity. The host activity must implement
 * OnMainFragmentInteractionListener, or onAttach throws.
 */
public class FragMainListView extends Fragment implements
        IFragCommunication, AdapterView.OnItemClickListener {

    /**
     * Offset of the next page to request. Each load is built with the current value, and then the
     * value grows by limit, so successive loads ask for 0, 50, 100 and so on. A refresh puts it
     * back to 0.
     */
    public int page = 0;
    /**
     * Set by vungleListener.onAdEnd after a completed view. The next onResume consumes it: it pays
     * the reward and clears the flag.
     */
    public boolean isVideoRewarded = false;

    /**
     * Host package name. onCreate stores it, and onItemClick passes it into every GameDetail
     * intent.
     */
    public static String PACKAGE;
    public static final String TAG = FragMainListGrid.class.getSimpleName();
    public static final String PREV_PAGE = "prev_page";

    //Linking Views from a resource view
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ListView mListView;

    @InjectView(R.id.act_bar_coins)
    TextView tvCoinsCash;

    @Inject SharedPreferences sharedPreferences;
    @Inject SkillSweetApiClient skillSweetApiClient;

    /**
     * Created once in onCreate. Because the instance is retained, the same adapter and its loaded
     * rows survive view recreation and are attached again in onCreateView.
     */
    AdaptListViewMain adapter ;
    TextViewFolks textViewFolks;
    /**
     * Inflated layout. updateAdapter looks up the header cards in it, so updateAdapter relies on
     * onCreateView having already run.
     */
    View root;
    /**
     * Host activity as listener, set in onAttach and cleared in onDetach. onResume and error call
     * it without a null check.
     */
    OnMainFragmentInteractionListener mListener;
    /**
     * Application context, set in onCreate. The background tasks, analytics events and wallet
     * refresh use it instead of the activity.
     */
    Context ctx;
    /**
     * The most recent page load. A new load may start only while this is null or FINISHED.
     */
    LoadAsyncTask async;
    // Set while the advertising-id lookup that starts a load runs, before async is set.
    boolean lookingUp;
    /**
     * Page size sent with each load, and also the step by which page advances after each load.
     */
    int limit = 50;

    /**
     * Countdown for the timed offer card. It is replaced each time updateAdapter receives that
     * card, and it is cancelled in onDestroy.
     */
    CountDownTimer counter = null;
    /**
     * Becomes true once counter runs out. Until then, clicks on the timed offer only show the
     * dialog explaining the wait.
     */
    boolean isFinished;

    /**
     * Extras from the launching activity's intent, read once in onCreate to announce coins granted
     * before this screen opened.
     */
    String from;
    String from_coins;
    String from_iconUrl;

    //Vungle
    final VunglePub vunglePub = VunglePub.getInstance();
    public RelativeLayout rv;
    public TextView title_video;
    public TextView desc_video;
    public TextView btn_video;
    public ImageView backGroundImageView_video;
    String title;
    String desc;
    String urlCard;
    String urlCardDisabled;
    String urlThumb;
    String urlThumbDisabled;
    /**
     * Reward URL of the video offer, copied from entry 1 in updateAdapter. onResume sends a GET to
     * it after a rewarded view.
     */
    String urlBackVideo;

    /**
     * Coins for the video offer. The value is shown on the video button and used in the reward
     * dialog and event after the ad.
     */
    String rewardsCoins;

    /**
     * Newinstance of FragMainListView class
     * @param o unused
     * @return This FragMainListView Object
     */
    public static FragMainListView newInstance(Object o) {
        FragMainListView fragment = new FragMainListView();
        Bundle args = new Bundle();
        args.putString("", "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Constructor with no arguments
     */
    public FragMainListView() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // vungleListener is a field initialiser, so it already exists here even though it is
        // declared at the end of the class.
        vunglePub.init(getActivity(), "YOUR_VUNGLE_APP_ID");
        vunglePub.setEventListeners(vungleListener);

        // The extras come from the hosting activity's intent, not from this fragment's arguments.
        // When from is non-empty, a dialog reports the coins value, with iconUrl as its image.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            from=bundle.getString("from");
            from_coins=bundle.getString("coins");
            from_iconUrl=bundle.getString("iconUrl");


            if (from != null && !from.isEmpty()){
                SkillUtils.showDialogWithUrl(getActivity(),
                        getActivity().getResources().getString(R.string.dialog_title_ok),
                        from_iconUrl,
                        getResources().getString(R.string.dialog_body_ok_1)+ " " + from_coins + " " + getResources().getString(R.string.dialog_body_ok_3),
                        getString(R.string.close), Gravity.LEFT | Gravity.TOP);
            }
        }

        // Keeps this instance when the activity is recreated, so onCreate runs once per instance
        // rather than on every rotation. The dialog above and the adapter creation below therefore
        // happen only once.
        setRetainInstance(true);
        adapter = new
                AdaptListViewMain(getActivity().getApplicationContext(),0);

        PACKAGE = getActivity().getPackageName();
        setHasOptionsMenu(true);

        ctx = getActivity().getApplicationContext();

        // Fills sharedPreferences and skillSweetApiClient. This injection must come before any
        // load that uses the client, and it does: the first load starts in onViewCreated, which
        // follows onCreate.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the container's layout params are not applied to root.
        root = View.inflate(getActivity(), R.layout.frag_main_list_view, null);

        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 100 ms delay, this resets the endless scroll state and reloads from
                // offset 0. If a load is still in flight, startUpdateProcess drops the call, and
                // the spinner stays on until updateAdapter or error turns it off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endlessScrollListener.resetListener();
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(true);
                        startUpdateProcess(true);
                    }
                }, 100);
            }
        });

        mListView = (ListView) root.findViewById(R.id.grid_view);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        // endlessScrollListener's onLoadMore is what triggers loadDataFromPage as the user
        // scrolls.
        mListView.setOnScrollListener(endlessScrollListener);

        textViewFolks = ((TextViewFolks) root.findViewById(R.id.empty_list));
        // The empty view is visible whenever the adapter has no rows. updateAdapter sets its text
        // when a load leaves the list empty.
        mListView.setEmptyView(textViewFolks);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no connection nothing loads here. The list then waits for a pull to refresh, an
        // invalid token or a return from background in onResume.
        if (SkillUtils.Info.isNetworkConnected(getActivity())) {
            startUpdateProcess(false);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // mListener was set in onAttach, which always precedes onResume.
        mListener.updateActionBar();

        // An invalid stored token forces a reload from offset 0.
        if (SkillUtils.SkillSweetPreferences.isInvalidToken(getActivity())) {
            startUpdateProcess(true);
        }

        //Vungle - OnResume
        vunglePub.onResume();
        Log.i("FragMainListView", "[mits] onResume()");

        // The reward path: onAdEnd set the flag after a successful view. Here the fragment sends a
        // GET to the stored urlBackVideo, then logs the event, shows the dialog and refreshes the
        // wallet.
        if (isVideoRewarded) {
            Log.i("FragMainListView", "[mits] onResume()...and Video is Rewarded!!! Do asyncTask and Show Dialog");

            new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... arg0) {
                    String response="";

                    try {
                        URL url = new URL(urlBackVideo);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        System.out.println("Response Code: " + conn.getResponseCode());
                        // Opening and then closing the response stream completes the request
                        // without reading the body.
                        new BufferedInputStream(conn.getInputStream()).close();
                        conn.disconnect();

                    } catch (Exception e) {
                        response = e.getMessage();
                    }
                    // The value is empty on success, or holds the exception message on any
                    // failure. onPostExecute continues the same way in both cases.
                    return response;
                }

                // The event is tracked before the isAdded check, so it is logged even if the
                // screen has closed. The dialog and wallet refresh need an attached activity.
                @Override
                protected void onPostExecute(String result) {

                    //AppsFlyer
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put("af_revenue", rewardsCoins );
                    eventValue.put("af_content_type", "video_reward" );
                    eventValue.put("af_currency", "Coins");
                    AppsFlyerLib.getInstance().trackEvent(ctx, "af_spent_credits", eventValue);
                    Log.i("FragMainListView", "[mits] AFInAppEventType.SPENT_CREDIT (openVideo)");
                    // The screen may have closed while the video callback ran.
                    if (!isAdded()) return;

                    SkillUtils.showDialogWithUrl(getActivity(),
                            getResources().getString(R.string.dialog_title_ok),
                            urlCard,
                            getResources().getString(R.string.dialog_body_ok_1)
                                    + " "
                                    + rewardsCoins
                                    + " "
                                    + getResources().getString(R.string.dialog_body_ok_2_video),
                            getString(R.string.close), Gravity.LEFT | Gravity.TOP);

                    // LayoutCashCoins is the subscriber to the wallet call. It shows its progress
                    // bar now, and it receives the result on the main thread while the request
                    // itself runs on the computation scheduler.
                    BeanUserWallet beanUserWallet = new BeanUserWallet(ctx);
                    LayoutCashCoins l = new LayoutCashCoins(ctx);
                    l.showProgressBarCoins();

                    skillSweetApiClient.userWalletRxJava(beanUserWallet)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l);
                }
            }.execute();

            // Cleared as soon as the task starts, not when it ends, so another onResume in between
            // does not pay the reward a second time.
            isVideoRewarded = false;

        } else {
            Log.i("FragMainListView", "[mits] onResume()...and Video is NOT Rewarded!!!");
        }
        //Vungle - OnResume

        SkillApp myApp = (SkillApp) getActivity().getApplication();

        // The current offset is kept here. For example, after two loads page is 100, so this
        // request asks for offset 100 and appends. If the invalid-token branch above already
        // started a load, lookingUp is set and this call is dropped.
        if (myApp.wasInBackground) {
            //reload the list after returning from background
            adapter.notifyDataSetChanged();
            startUpdateProcess(false);
        }

        // Pairs with startActivityTransitionTimer in onPause.
        myApp.stopActivityTransitionTimer();

    }

    @Override
    public void onPause() {
        super.onPause();

        //Vungle - OnPause
        vunglePub.onPause();
        //Vungle - OnPause

        ((SkillApp)getActivity().getApplication()).startActivityTransitionTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The page number passed to onLoadMore is only logged. The offset actually requested comes
     * from the fragment's own page field.
     */
    public EndlessScrollListener endlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {

            AcoLog.i(FragMainListGrid.class.getName(), "setOnScrollListener page[" + page + "]");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadDataFromPage();
                }
            }, 100);
        }
    };

    /**
     * Runs only when no load is in flight (no id lookup running, and no LoadAsyncTask yet or the
     * last one FINISHED); otherwise the call is dropped. A refresh restarts paging from offset 0;
     * otherwise the current offset is kept. Nothing happens unless the fragment is added.
     */
    public void startUpdateProcess(final boolean refresh) {
        if (!lookingUp && (async == null ||
                async.getStatus() == AsyncTask.Status.FINISHED)) {

            // A refresh rewinds to offset 0. Otherwise the offset left by the last load is reused,
            // so new rows are appended.
            page = refresh ? 0 : page;
            if (isAdded()) {
                // Set synchronously on the main thread, so a second call made before the lookup
                // ends hits the guard above and is dropped.
                lookingUp = true;

                AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                    @Override
                    protected String doInBackground(Void... params) {
                        // Besides the advertising id, this stores the push registration id,
                        // locale, display language and time-zone id in preferences. The first of
                        // the three caught exceptions skips every later step in the try. For
                        // example, if the id lookup succeeds but register throws IOException, the
                        // id is still returned, while the locale, language and time zone keep
                        // their old stored values.
                        String gpAdvertise = "";
                        AdvertisingIdClient.Info idInfo = null;

                        try {
                            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
                            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(ctx);
                            if (gcm == null)
                                gcm = GoogleCloudMessaging.getInstance(ctx);

                            String regid = gcm.register(ctx.getString(R.string.gcm_sender));
                            SkillUtils.SkillSweetPreferences.setNotificationId(ctx, regid);

                            Locale current = ctx.getResources().getConfiguration().locale;
                            SkillUtils.SkillSweetPreferences.setLocale(ctx, current.toString());

                            String lang = Locale.getDefault().getDisplayLanguage();
                            SkillUtils.SkillSweetPreferences.setLanguage(ctx, lang);

                            String tmz = TimeZone.getDefault().getID();
                            SkillUtils.SkillSweetPreferences.setTimezone(ctx, tmz);

                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                        } catch (GooglePlayServicesRepairableException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // When the id lookup failed, idInfo is still null. The resulting
                        // NullPointerException is turned into a null result, so the LoadAsyncTask
                        // is then built with a null advertising id.
                        try {
                            gpAdvertise = idInfo.getId();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            return null;
                        }


                        return gpAdvertise;
                    }

                    @Override
                    protected void onPostExecute(String gpAdvertise) {
                        // Clearing lookingUp and assigning async happen in one main-thread step.
                        // The guard therefore never sees both free while a load is about to start.
                        lookingUp = false;

                        List<BeanRewardsCatalog.Elements> elem = new ArrayList<>();
                        elem.add(new BeanRewardsCatalog.Elements(ctx));

                        // The load is built with the offset before it advances. With page 0 it
                        // requests items from 0, and page becomes 50 for the next call. The
                        // request carries a single catalog element built from the context.
                        async = new LoadAsyncTask(FragMainListView.this,
                                ctx, limit, page, refresh, gpAdvertise, elem);
                        page = page + limit;
                        async.execute(skillSweetApiClient);
                    }
                };
                task.execute();
            }
        }
    }

    /**
     * Uses the same guard and advertising-id lookup as startUpdateProcess. It has no isAdded check
     * and no refresh flag, and it does not update push registration, locale, language or time
     * zone. It always continues from the current offset.
     */
    void loadDataFromPage() {
        if (!lookingUp && (async == null ||
                async.getStatus() == AsyncTask.Status.FINISHED)) {
            lookingUp = true;

            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    String gpAdvertise = "";
                    AdvertisingIdClient.Info idInfo = null;

                    try {
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        gpAdvertise = idInfo.getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return null;
                    }

                    return gpAdvertise;
                }

                @Override
                protected void onPostExecute(String gpAdvertise) {
                    lookingUp = false;
                    List<BeanRewardsCatalog.Elements> elem = new ArrayList<>();
                    elem.add(new BeanRewardsCatalog.Elements(ctx));
                    // Uses the LoadAsyncTask constructor that takes no refresh argument. Page then
                    // advances by limit, exactly as in startUpdateProcess.
                    async = new LoadAsyncTask(FragMainListView.this,
                            ctx, limit, page, gpAdvertise, elem);
                    page = page + limit;
                    async.execute(skillSweetApiClient);
                }
            };
            task.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the ad listener so the SDK no longer calls back into this instance. It then
        // stops the countdown, which ends its ticks on the button, and cancels the page load with
        // interruption allowed. The log records whether that cancel succeeded.
        vunglePub.clearEventListeners();
        if (counter != null)
            counter.cancel();
        if (async != null && !async.isCancelled())
            AcoLog.i(TAG, "Distrutto: " + async.cancel(true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached activity is no longer referenced from here.
        mListener = null;
    }

    @Override
    public void updateAdapter(final List<ItemMainAdapter> data, boolean refresh) {

        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh replaces the rows. Otherwise the new rows are appended after the earlier
        // pages.
        if (refresh) {
            adapter.clear();
        }

        // Counts the header entries present, shown or not, so the list loop below starts after
        // them. For example, with 55 and 60 present and no 65, i ends at 2.
        int i = 0;

        if (data.get(0).action_id == 55) {
            i++;

            // Cancels the timer of the previous card so that only one countdown writes to the
            // button.
            if (counter != null) {
                counter.cancel();
            }
            isFinished = false;

            RelativeLayout r = (RelativeLayout) root.findViewById(R.id.offer);
            r.setVisibility(View.VISIBLE);

            TextView title = (TextView) r.findViewById(R.id.title_item);
            title.setText(data.get(0).title);

            TextView desc = (TextView)r.findViewById(R.id.rating);
            desc.setText(data.get(0).description);

            ImageView backGroundImageView = (ImageView) r.findViewById(R.id.thumbnail);
            Picasso.with(getActivity()).load(data.get(0).urlCard).fit().centerCrop().
                    placeholder(R.drawable.placeholder_thumb).
                    into(backGroundImageView);

            final TextView btn = (TextView) r.findViewById(R.id.item_install_play_btn);

            // activeDate is read as the remaining time in milliseconds and must parse as a long,
            // or parseLong throws. The timer ticks once a second until it reaches zero.
            counter = new CountDownTimer(Long.parseLong(data.get(0).activeDate), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats the remaining time as hours:minutes:seconds. For example, 3723000 ms
                    // gives 01:02:03. Hours are not wrapped at 24, so 90000000 ms shows 25:00:00.
                    String hsm = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        );

                    btn.setText(hsm);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button shows the reward instead of the time,
                    // and clicks start to claim.
                    btn.setText(data.get(0).rewardsCoinsValInstall);
                    isFinished = true;
                }
            }.start();

            // The click handlers capture this call's data list and read entry 0 from it when
            // clicked. The list stays referenced until a later updateAdapter replaces these
            // listeners.
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (isFinished == false) {
                        SkillUtils.showDialogWithUrl(getActivity(),
                                data.get(0).title,
                                data.get(0).urlCard,
                                getResources().getString(R.string.dialog_body_ko1)
                                        + " "
                                        + data.get(0).rewardsCoinsValInstall
                                        + " "
                                        + getResources().getString(R.string.dialog_body_ko2),
                                getString(R.string.close), Gravity.LEFT | Gravity.TOP);
                    } else {

                        // The claim is a GET on the card's urlGame. The body is not read, and a
                        // failure only yields the exception message as the result.
                        final String callUrl = data.get(0).urlGame;

                        new AsyncTask<Void, Void, String>() {

                            @Override
                            protected String doInBackground(Void... arg0) {
                                String response="";

                                try {
                                    URL url = new URL(callUrl);
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    conn.setRequestMethod("GET");
                                    System.out.println("Response Code: " + conn.getResponseCode());
                                    new BufferedInputStream(conn.getInputStream()).close();
                                    conn.disconnect();

                                } catch (Exception e) {
                                    response = e.getMessage();
                                }
                                return response;
                            }

                            // Runs whether or not the GET failed. The purchase event is tracked
                            // first; then, only while the fragment is attached, it shows the
                            // success dialog, reloads from offset 0 and refreshes the wallet.
                            @Override
                            protected void onPostExecute(String result) {

                                    //AppsFlyer
                                    Map<String, Object> eventValue = new HashMap<>();
                                    eventValue.put("af_revenue", data.get(0).rewardsCoinsValInstall );
                                    eventValue.put("af_content_type", "open_app" );
                                    eventValue.put("af_currency", "Coins");
                                    AppsFlyerLib.getInstance().trackEvent(ctx, "af_purchase", eventValue);
                                    Log.i("FragMainListView", "[mits] AFInAppEventType.PURCHASE (openApp)");
                                // The screen may have closed while the claim ran.
                                if (!isAdded()) return;

                                SkillUtils.showDialogWithUrl(getActivity(),
                                            getResources().getString(R.string.dialog_title_ok),
                                            data.get(0).urlCard,
                                            getResources().getString(R.string.dialog_body_ok_1)
                                            + " "
                                            + data.get(0).rewardsCoinsValInstall
                                            + " "
                                            + getResources().getString(R.string.dialog_body_ok_2),
                                    getString(R.string.close), Gravity.LEFT | Gravity.TOP);

                                // Reloads from offset 0 with refresh set. The call is dropped if
                                // another load is still in flight.
                                startUpdateProcess(true);

                                BeanUserWallet beanUserWallet = new BeanUserWallet(ctx);
                                LayoutCashCoins l = new LayoutCashCoins(ctx);
                                l.showProgressBarCoins();

                                skillSweetApiClient.userWalletRxJava(beanUserWallet)
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(l);
                            }
                        }.execute();
                    }
                }
            });

            // Makes the whole card a click target as well, running the same claim flow as its
            // button.
            r.setClickable(true);
            r.setEnabled(true);
            r.setFocusable(true);
            // Same claim flow as the button above, wallet refresh included.
            r.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (!isFinished) {
                        SkillUtils.showDialogWithUrl(getActivity(),
                                data.get(0).title,
                                data.get(0).urlCard,
                                getResources().getString(R.string.dialog_body_ko1) + " "
                                        + data.get(0).rewardsCoinsValInstall + " "
                                        + getResources().getString(R.string.dialog_body_ko2),
                                getString(R.string.close), Gravity.LEFT | Gravity.TOP);

                    } else {

                        final String callUrl = data.get(0).urlGame;

                        new AsyncTask<Void, Void, String>() {

                            @Override
                            protected String doInBackground(Void... arg0) {
                                String response="";

                                try {
                                    URL url = new URL(callUrl);
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    conn.setRequestMethod("GET");
                                    System.out.println("Response Code: " + conn.getResponseCode());
                                    new BufferedInputStream(conn.getInputStream()).close();
                                    conn.disconnect();

                                } catch (Exception e) {
                                    response = e.getMessage();
                                }
                                return response;
                            }

                            // Same steps as the button's claim, except the event carries one extra
                            // content id field.
                            @Override
                            protected void onPostExecute(String result) {

                                    //AppsFlyer
                                    Map<String, Object> eventValue = new HashMap<>();
                                    eventValue.put("af_revenue", data.get(0).rewardsCoinsValInstall );
                                    eventValue.put("af_content_type", "open_app" );
                                    eventValue.put("af_content_id", "1234567");
                                    eventValue.put("af_currency", "Coins");
                                    AppsFlyerLib.getInstance().trackEvent(ctx, "af_purchase", eventValue);
                                    Log.i("FragMainListView", "[mits] AFInAppEventType.PURCHASE (openApp)");
                                    // The screen may have closed while the claim ran.
                                    if (!isAdded()) return;

                                    SkillUtils.showDialogWithUrl(getActivity(),
                                            getResources().getString(R.string.dialog_title_ok),
                                            data.get(0).urlCard,
                                            getResources().getString(R.string.dialog_body_ok_1) + " "
                                                    + data.get(0).rewardsCoinsValInstall + " "
                                                    + getResources().getString(R.string.dialog_body_ok_2),
                                            getString(R.string.close), Gravity.LEFT | Gravity.TOP);

                                    startUpdateProcess(true);

                                    LayoutCashCoins l = new LayoutCashCoins(ctx);
                                    l.showProgressBarCoins();
                                    skillSweetApiClient.userWalletRxJava(new BeanUserWallet(ctx))
                                            .subscribeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(l);
                            }
                        }.execute();
                    }
                }
            });

        }

        // Video offer. Its values are kept in fields, so the payout in onResume can still use them
        // after the ad has closed.
        if (data.get(1).action_id == 60) {
            i++;

            // Kept in the rv field because vungleListener shows and hides this row as ad
            // availability changes.
            rv = (RelativeLayout) root.findViewById(R.id.offer_video);

            title_video = (TextView) rv.findViewById(R.id.title_item_video);
            title_video.setText(data.get(1).title);

            // These fields keep their values when a later list has no video entry, so the payout
            // uses the last video offer received.
            title = data.get(1).title;
            desc = data.get(1).description;

            desc_video = (TextView)rv.findViewById(R.id.rating_video);
            desc_video.setText(data.get(1).description);

            urlCard = data.get(1).urlCard;
            urlCardDisabled = data.get(1).urlCardDisabled;
            urlThumb = data.get(1).urlThumb;
            urlThumbDisabled = data.get(1).urlThumbDisabled;
            urlBackVideo = data.get(1).urlGame;

            rewardsCoins = data.get(1).rewardsCoinsValInstall;

            backGroundImageView_video = (ImageView) rv.findViewById(R.id.thumbnail_video);
            Picasso.with(getActivity()).load(data.get(1).urlCard).fit().centerCrop().
                    placeholder(R.drawable.placeholder_thumb).
                    into(backGroundImageView_video);

            btn_video = (TextView) rv.findViewById(R.id.item_install_play_btn_video);

            btn_video.setText(rewardsCoins);

            // Both the button and the row only start the ad. The reward is paid later, after
            // onAdEnd sets isVideoRewarded and the next onResume sees it.
            btn_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    vunglePub.playAd();
                }
            });

            rv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    vunglePub.playAd();
                }
            });

            // If an ad can play now, the row fades in over one second and is made visible when the
            // fade ends. Otherwise it fades out and is removed from layout.
            if (vunglePub.isAdPlayable()) {
                rv.animate().alpha(1f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rv.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                rv.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rv.setVisibility(View.GONE);

                    }
                });
            }

        }

        //Registration offer, shown only to guest users
        if (data.get(2).action_id == 65) {
            // Counted whether or not the card is shown, because the entry still comes before the
            // rows.
            i++;

            RelativeLayout rq = (RelativeLayout) root.findViewById(R.id.offer_reg);

            // For non-guests the card is left exactly as the layout defines it.
            if (SkillUtils.SkillSweetPreferences.isGuest(ctx)) {

                TextView title_reg = (TextView) rq.findViewById(R.id.title_item_reg);
                title_reg.setText(data.get(2).title);

                TextView desc_reg = (TextView) rq.findViewById(R.id.rating_reg);
                desc_reg.setText(data.get(2).description);

                ImageView backGroundImageView_reg = (ImageView) rq.findViewById(R.id.thumbnail_reg);
                Picasso.with(getActivity()).load(data.get(2).urlCard).fit().centerCrop().
                        placeholder(R.drawable.placeholder_thumb).
                        into(backGroundImageView_reg);

                final TextView btn_reg = (TextView) rq.findViewById(R.id.item_install_play_btn_reg);
                btn_reg.setText(data.get(2).rewardsCoinsValInstall);

                // The button opens sign-up directly and passes the callback URL, the coins reward
                // and the card image.
                btn_reg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        final String callUrl = data.get(2).urlGame;

                        // Opens sign-up through SkillUtils.startSkillActivityClearStack with the
                        // callback URL, coins reward and card image.
                        SkillUtils.startSkillActivityClearStack(getActivity(), SignUpFacebook.class,
                                callUrl, data.get(2).rewardsCoinsValInstall, data.get(2).urlCard);

                    }

                });

                rq.setClickable(true);
                rq.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Unlike the button, a click on the card first logs out locally and, when
                        // the login was through Facebook, from Facebook as well, before it opens
                        // sign-up.
                        SkillUtils.SkillSweetPreferences.logOut(getActivity());
                        if (SkillUtils.SkillSweetPreferences.isFacebookLogin(getActivity())) {
                            LoginManager.getInstance().logOut();
                        }

                        final String callUrl = data.get(2).urlGame;

                        SkillUtils.startSkillActivityClearStack(getActivity(), SignUpFacebook.class,
                                callUrl, data.get(2).rewardsCoinsValInstall, data.get(2).urlCard);

                    }
                });

                rq.setVisibility(View.VISIBLE);

            }

        }

        // Only the first entry after the headers is checked for action id 50. Every later entry is
        // then added whatever its action id, except those whose package is installed. For example,
        // with [55, 60, 65, 50 with an installed app, 50 with another app], i starts at 3 and only
        // the last entry is added.
        if (data.get(i).action_id == 50) {
            for (; i < data.size(); i++) {
                if (!SkillUtils.Info.isPackageInstalled(ctx, data.get(i).packageId)) {
                    adapter.add(data.get(i));
                }
            }
        }

        // If nothing was added, for instance because every app on the page is installed, this sets
        // the empty text and asks at once for the next page. loadDataFromPage drops that request
        // if a load is still marked in flight.
        if (adapter.getCount() == 0) {
            textViewFolks.setText(getString(R.string.no_data_wall));
            loadDataFromPage();
        }
    }

    @Override
    public void error(int errorCode) {
        // Always stops the spinner. Code -2 renews the token and reloads, -3 reports no
        // connection, and any other code does nothing more.
        mSwipeRefreshLayout.setRefreshing(false);

        if (errorCode == -2) {
            BeanCreateTokenIfExpired beanCreateTokenIfExpired = new BeanCreateTokenIfExpired(getActivity());
            skillSweetApiClient.createTokenIfExpired(beanCreateTokenIfExpired,
                    new Callback<BeanCreateTokenIfExpiredResp>() {
                        @Override
                        public void success(BeanCreateTokenIfExpiredResp beanCreateTokenIfExpiredResp, Response response) {
                            // Only a result error code of 1 stores the new token. Any other code,
                            // or a transport failure, leaves the list unchanged.
                            if (beanCreateTokenIfExpiredResp.getResult().getErrorCode() == 1) {
                                //salvare il token ottenuto nelle SharedPreferences
                                SkillUtils.SkillSweetPreferences.setToken(ctx, beanCreateTokenIfExpiredResp.getIdToken());
                                // commit writes synchronously, so the flag is cleared before the
                                // reload below starts.
                                sharedPreferences.edit().putBoolean("has_call_error", false).commit();

                                // The rows are cleared even when no reload follows because the
                                // device is offline.
                                adapter.clear();
                                if (SkillUtils.Info.isNetworkConnected(ctx)) {
                                    startUpdateProcess(true);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
        }

        if (errorCode == -3) {
            mListener.noInternetConnection();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a ClassCastException when the activity does not implement the
        // listener, rather than failing later at the first callback.
        try {
            mListener = (OnMainFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {

        // The tag is the row holder that AdaptListViewMain attaches. The position and size of its
        // playInstall view go into the detail intent.
        AdaptListViewMain.HolderMainItem holder = (AdaptListViewMain.HolderMainItem) view.getTag();
        ItemMainAdapter itemMainAdapter = (ItemMainAdapter) parent.getAdapter().getItem(position);
        // getLocationOnScreen fills index 0 with x and index 1 with y. Below, y is passed before
        // x.
        int[] screenLocationBtnInstallPlay = new int[2];
        holder.playInstall.getLocationOnScreen(screenLocationBtnInstallPlay);
        // impression_list is copied into an array and sent twice: once through configureIntent and
        // once as the impression_list extra.
        String[] imp = new String[itemMainAdapter.impression_list.size()];
        for (int i = 0; i < imp.length; i++) {
            imp[i] = itemMainAdapter.impression_list.get(i);
        }
        final Intent gameDetails = new Intent(getActivity(), GameDetail.class);
        ImageParamAdapter.configureIntent(
                gameDetails,
                PACKAGE,
                itemMainAdapter.urlThumb,
                itemMainAdapter.urlGame,
                itemMainAdapter.urlCard,
                itemMainAdapter.description,
                itemMainAdapter.title,
                itemMainAdapter.packageId,
                screenLocationBtnInstallPlay[1],
                screenLocationBtnInstallPlay[0],
                holder.playInstall.getWidth(),
                holder.playInstall.getHeight(),
                itemMainAdapter.getGiftCoins(),
                imp);
        gameDetails.putExtra("impression_list", imp);
        startActivity(gameDetails);
    }

    //Vungle
    private final EventListener vungleListener = new EventListener(){

        // Left empty. The reward decision is made in onAdEnd instead.
        @Deprecated
        @Override
        public void onVideoView(boolean isCompletedView,
                                int watchedMillis,
                                int videoDurationMillis) {
        }

        @Override
        public void onAdStart() {

        }

        // Only a successful view marks the reward. The payout happens in the next onResume, and a
        // call-to-action click is only logged.
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.i("FragMainListView", "[mits] onAdEnd");
            if(wasSuccessfulView) {
                Log.i("FragMainListView", "[mits] onAdEnd "+ "[the user watched the ad and should be rewarded!!]");
                isVideoRewarded = true;
            }
            if(wasCallToActionClicked) {
                    Log.i("FragMainListView", "[mits] onAdEnd "+ "[the user clicked the call to action button in the ad!!]");
            }
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            // Fades the video row in or out only when its shown state is about to change, once
            // the row has been set up.
            if (rv == null) return;
            // isShown also checks ancestor views, so a row under a hidden parent counts as not
            // shown and is faded in again.
            if(isAdPlayable) {
                if (!rv.isShown()) {
                    rv.animate().alpha(1f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rv.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                if (rv.isShown()) {
                    rv.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rv.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }

        @Override
        public void onAdUnavailable(String s) {
            // Hides the row immediately, without the one-second fade used elsewhere.
            if (rv != null) rv.setVisibility(View.GONE);
        }
    };
    //Vungle

}
