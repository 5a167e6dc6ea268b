/*
 * Shows one reward offer with its channel title and an email field, and on submit asks the server
 * to redeem that offer for the typed address. newInstance stores the offer and channel as
 * serializable arguments, and onCreate reads them back, injects the API client and validator, and
 * builds a progress dialog. onCreateView binds the views, and onViewCreated fills the summary and
 * title. executeRewardsCall logs analytics, checks the email, posts a BeanRewardPrize and reports
 * the outcome through the host's OnDialogListener. The host activity must implement both
 * OnRewardsListener and OnDialogListener, which onAttach checks.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AppsFlyerLib;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanRewardPrize;
import com.generic.pack.api.bean.resp.BeanRewardPrizeResponse;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.adapter.recycleview.rewards.RewardsOfferItemLayout;
import com.generic.pack.ui.fragment.AbFragment;
import com.generic.pack.ui.listener.OnDialogListener;
import com.generic.pack.ui.widget.TextViewFolksOffer;
import com.generic.pack.utils.SkillUtils;
import com.generic.pack.utils.Validator;
import com.braroto.core.Buckstracks;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple {@link AbFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnRewardsListener} interface
 * to handle interaction events.
 * Use the {@link FragListRewardPrizeEmail#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragListRewardPrizeEmail extends AbFragment {
    /**
     * The two bundle keys are written by newInstance and read by onCreate, so a change to either
     * key must be made in both places.
     */
    private static final String ARG_OFFER = "arg_offer";
    private static final String ARG_CHANNEL = "arg_offer_type";
    @InjectView(R.id.item_head_rewards_email_title)
    TextViewFolksOffer tvTitle;
    @InjectView(R.id.prize_et_email)
    EditText email;
    @InjectView(R.id.offer_summary)
    RewardsOfferItemLayout rewardsOfferItemLayout;
    /**
     * This indeterminate loading dialog is built in onCreate. It is shown while the prize request
     * runs and dismissed on response, on failure or in onPause.
     */
    MaterialDialog dialog;
    /**
     * The Dagger members injector fills these fields from both onAttach and onCreate, and they
     * stay null until one of those runs.
     */
    @Inject
    SkillSweetApiClient skillSweetApiClient;
    @Inject
    Validator validator;
    private OnRewardsListener mListenerChangeFragment;
    /**
     * The request callbacks use this field to show the result. It is null after onDetach, which is
     * why those callbacks check getActivity first.
     */
    private OnDialogListener mListenerDialog;
    BeanRewardsChannelListResponse.Result.ADatum.Offer offer;
    BeanRewardsChannelListResponse.Result.ADatum channel;

    /**
     * Creates a new instance for the given offer and channel.
     */
    public static FragListRewardPrizeEmail newInstance(String title, BeanRewardsChannelListResponse.Result.ADatum.Offer offer, BeanRewardsChannelListResponse.Result.ADatum adatum) {
        // Arguments are kept by the system when it recreates the fragment, so the offer and
        // channel go into the Bundle rather than straight into fields.
        FragListRewardPrizeEmail fragment = new FragListRewardPrizeEmail();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OFFER, offer);
        args.putSerializable(ARG_CHANNEL, adatum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Constructor
     */
    public FragListRewardPrizeEmail() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only instances made through newInstance have arguments. Otherwise offer and channel
        // stay null, and both onViewCreated and the submit click read them.
        if (getArguments() != null) {
            offer = (BeanRewardsChannelListResponse.Result.ADatum.Offer) getArguments().getSerializable(ARG_OFFER);
            channel = (BeanRewardsChannelListResponse.Result.ADatum) getArguments().getSerializable(ARG_CHANNEL);
        }
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);
        // onAttach runs before onCreate, so getActivity is non-null here. progress(true, 0) makes
        // the dialog indeterminate with no maximum.
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View result = inflater.inflate(R.layout.frag_list_reward_email, container, false);
        // This fills the @InjectView fields through the generated view injector and hooks up the
        // submit click. Those fields are null until this call.
        ButterKnife.inject(this, result);
        return result;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on offer and channel read in onCreate, which always runs before
        // onViewCreated.
        rewardsOfferItemLayout.bind(offer);
        rewardsOfferItemLayout.setSelected(true);
        tvTitle.setForTitle(channel);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the loading dialog from staying on top of the screen while the
        // fragment is not in front.
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);
        try {
            // A host that lacks the interface fails at attach time with a ClassCastException
            // naming the activity, rather than failing later on first use.
            mListenerChangeFragment = (OnRewardsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        try {
            mListenerDialog = (OnDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDialogListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing both listeners stops the fragment holding the activity after detach.
        mListenerChangeFragment = null;
        mListenerDialog = null;

    }


    @OnClick(R.id.prize_btn_submit)
    public void executeRewardsCall(View v) {
        // Both tracking events fire on every tap before validation, so invalid submissions are
        // counted too.
        Buckstracks.trackCustomEvent("YEAoEBGL", String.valueOf(offer.getOfferId()), getActivity());
        //Appsflyer
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", offer.getOfferId());
        eventValue.put("af_content_type", "RewardPrizeEmail");
        eventValue.put("af_currency", "Coins");
        AppsFlyerLib.getInstance().trackEvent(getActivity(), "af_order_id", eventValue);
        // When the input is invalid, isValidInput has already put the error on the field, so
        // nothing else happens and no request is sent.
        if (!isValidInput()) {
        } else {
            dialog.show();
            // The builder gets the activity as context. The typed address goes in as entered,
            // without trimming, together with the offer id.
            BeanRewardPrize beanRewardPrize = new BeanRewardPrize.Builder(getActivity()).
                    setEmail(email.getText().toString()).
                    setOfferId(offer.getOfferId()).build();
            // Retrofit 1 delivers callbacks on the main thread by default, so the dialog and
            // listener calls below touch the UI directly.
            skillSweetApiClient.rewardPrize(beanRewardPrize, new Callback<BeanRewardPrizeResponse>() {
                @Override
                public void success(BeanRewardPrizeResponse rewardPrizeResponse, Response response) {
                    // The dialog is dismissed before any branch, so the spinner goes away even
                    // when the fragment has been detached.
                    dialog.dismiss();

                    // Error codes 1 and -4 are both treated as success. The returned coin and cash
                    // balances are stored locally, then a success dialog is shown if the screen is
                    // still there.
                    if (rewardPrizeResponse!=null && (rewardPrizeResponse.getResult().getErrorCode() == 1 || rewardPrizeResponse
                            .getResult().getErrorCode() == -4)) {
                        // The application context is used here because this line runs before the
                        // getActivity check and must work even after detach.
                        Buckstracks.trackCustomEvent("v6GmD1d5", String.valueOf(offer.getOfferId()), SkillApp.getInstance());
                        String money_balance = rewardPrizeResponse.getCashBalance();
                        String coin_balance = rewardPrizeResponse.getCoinBalance();
                        // Balances are saved before the attachment check, so the stored totals
                        // follow the server even if the user has left the screen.
                        SkillUtils.SkillSweetPreferences.setCoinCount(SkillApp.getInstance(), coin_balance);
                        SkillUtils.SkillSweetPreferences.setMoneyCount(SkillApp.getInstance(), money_balance);
                        if (getActivity() == null) return;
                        mListenerDialog.showDialogErrorCall(getString(R.string.success), getString(R.string.close), -1, 54);
                    } else if (getActivity() == null) {
                        return;
                    } else if (rewardPrizeResponse == null) {
                        // A null body with the fragment still attached gets the generic error text
                        // instead of a server message.
                        mListenerDialog.showDialogErrorCall(getString(R.string.somethings_goes_wrong), getString(R.string.close), -1, 54);
                    } else {
                        // For example, errorCode 0 for offer id 17 skips the first two branches
                        // and lands here. It logs "17.0" and shows the server's own message.
                        Buckstracks.trackCustomEvent("YVAJgedM", offer.getOfferId() + "." + rewardPrizeResponse.getResult().getErrorCode(), getActivity());
                        mListenerDialog.showDialogErrorCall(rewardPrizeResponse.getMessage(), getString(R.string.close), -1, 54);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                    // Once the fragment is detached, getActivity is null and getString would
                    // throw, so the callback stops here.
                    if (getActivity() == null) return;
                    mListenerDialog.showDialogErrorCall(getString(R.string.somethings_goes_wrong), getString(R.string.close), -1, 54);
                }
            });


        }

    }

    /**
     * Validate email
     */
    private boolean isValidInput() {
        // isValidEmail returns an error message, or null when the address passes. Any message is
        // shown as the field's own error.
        String msg = validator.isValidEmail(email.getText().toString());
        if (msg != null) {
            email.setError(msg);
            return false;
        }
        return true;
    }


}
