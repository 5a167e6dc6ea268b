/*
 * Shows the offers of one rewards channel in a vertical list under a title and subtitle for that
 * channel, and passes a tapped offer, with its channel, to the host activity. newInstance packs
 * the channel, its id and its offers into the argument bundle, and onCreate unpacks them and fills
 * the injected API client. onCreateView binds the views and builds the adapter from the offers
 * array, and onViewCreated then fills the header from the channel. The adapter reports taps to
 * clickOnOffer, which forwards them through the OnClickOfferType listener that is set in onAttach
 * and cleared in onDetach.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.adapter.recycleview.rewards.RewardsOffersAdapter;
import com.generic.pack.ui.fragment.AbFragment;
import com.generic.pack.ui.listener.OnClickChannel;
import com.generic.pack.ui.listener.OnClickOffer;
import com.generic.pack.ui.widget.DividerItemDecoration;
import com.generic.pack.ui.widget.EmptyRecyclerView;
import com.generic.pack.ui.widget.TextViewFolksOffer;
import com.generic.pack.utils.SkillUtils;

import java.io.Serializable;
import java.util.Arrays;

import javax.inject.Inject;

public class FragListRewardOffers extends AbFragment
        implements OnClickOffer {
    // the fragment initialization parameters
    private static final String ARG_FRAG_NAME = "frag_name";
    /**
     * Keys of the argument bundle that newInstance writes and onCreate reads back; each value must
     * use the same key on both sides.
     */
    private static final String ARG_OFFER_TYPE = "arg_offer_type";
    private static final String ARG_OFFERS_LIST = "arg_offers_list";
    private static final String ARG_OFFER_CHANNEL = "arg_offer_channel";

    @Inject
    SkillSweetApiClient skillSweetApiClient;

    private String mFragName;
    OnClickChannel mListenerClickChannel;
    OnClickOfferType mListenerClickOffer;
    /**
     * Rewards channel id read from ARG_OFFER_TYPE; it stays 0 when the fragment has no arguments.
     */
    int offerType;
    // list of offers from channel
    BeanRewardsChannelListResponse.Result.ADatum.Offer[] offers;
    /**
     * Channel whose offers are listed; it supplies the header texts and goes along with every
     * clicked offer.
     */
    BeanRewardsChannelListResponse.Result.ADatum channel;

    /**
     * Carries the channel's offers as one Serializable array for the bundle; onCreateView builds
     * the adapter from its array.
     */
    BeanOffers<BeanRewardsChannelListResponse.Result.ADatum.Offer> bean;

    @InjectView(R.id.reward_recycleview)
    EmptyRecyclerView mRecyclerView;

    @InjectView(R.id.empty_list)
    TextView tvEmpty;

    @InjectView(R.id.item_head_subtitle_offer)
    TextViewFolksOffer tvSubTitle;

    @InjectView(R.id.item_head_rewards_offer_title)
    TextViewFolksOffer tvTitle;

    RecyclerView.LayoutManager mLayoutManager;
    RewardsOffersAdapter mAdapRewards;

    MaterialDialog dialog;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param name Fragment name.
     * @param channel Channel whose offers are listed.
     * @return A new instance of fragment FragListRewardOffers.
     */
    public static FragListRewardOffers newInstance(String name, BeanRewardsChannelListResponse.Result.ADatum channel) {
        FragListRewardOffers fragment = new FragListRewardOffers();
        Bundle args = new Bundle();
        args.putString(ARG_FRAG_NAME, name);
        // The channel id is stored as its own int, next to the whole channel stored below.
        args.putInt(ARG_OFFER_TYPE, channel.getRewardsChannelId());
        //list of offers
        BeanOffers<BeanRewardsChannelListResponse.Result.ADatum.Offer> bean = new BeanOffers<BeanRewardsChannelListResponse.Result.ADatum.Offer>(channel.getOffers().toArray(new BeanRewardsChannelListResponse.Result.ADatum.Offer[0]));
        // toArray with a zero-length array returns a new array sized to the list, and wrapping it
        // in BeanOffers gives putSerializable a Serializable value.
        args.putSerializable(ARG_OFFERS_LIST, bean);
        //bundle channel
        args.putSerializable(ARG_OFFER_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    public FragListRewardOffers() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bean and channel stay null, and onCreateView and onViewCreated
        // dereference them. Create this fragment through newInstance.
        if (getArguments() != null) {
            Bundle args = getArguments();
            mFragName = args.getString(ARG_FRAG_NAME);
            offerType = args.getInt(ARG_OFFER_TYPE);
            channel = (BeanRewardsChannelListResponse.Result.ADatum) args.getSerializable(ARG_OFFER_CHANNEL);
            // This generic cast is unchecked; it holds because newInstance is what writes this
            // key.
            bean = (BeanOffers<BeanRewardsChannelListResponse.Result.ADatum.Offer>) args.getSerializable(ARG_OFFERS_LIST);
        }
        // Fills the @Inject field skillSweetApiClient from the application's component.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent())
                .inject(this);
        // Loading dialog with indeterminate progress; onViewCreated and onPause dismiss it, and
        // dismissing a dialog that is not showing does nothing.
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.frag_list_reward_offer, container, false);
        ButterKnife.inject(this, root);
        // Lets RecyclerView skip relayout of itself when only the adapter's contents change.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapRewards = new RewardsOffersAdapter(this, Arrays.asList(bean.offers));

        // The adapter was built just above, with this fragment as click listener and a fixed-size
        // list backed by bean's array; bean comes only from the arguments.
        mRecyclerView.setAdapter(mAdapRewards);

        //itemdecorator
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //emptyview
        mRecyclerView.setEmptyView(tvEmpty);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the bound header views are ready to take the
        // channel's texts.
        tvSubTitle.setForSubTitle(channel);
        tvTitle.setForTitle(channel);
        dialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the dialog when the fragment pauses keeps it from staying on screen over another
        // view.
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListenerClickChannel = (OnClickChannel) activity;
            // The host activity must implement both OnClickChannel and OnClickOfferType.
            mListenerClickOffer = (OnClickOfferType) activity;
        } catch (ClassCastException e) {
            // Either failed cast ends up here, so a host lacking one of the two interfaces fails
            // when the fragment attaches, not at the first tap.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the activity that onAttach stored.
        mListenerClickChannel = null;
        mListenerClickOffer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // check internet connection
        if (!SkillUtils.Info.isNetworkConnected(getActivity())) {
            // Without a network the host activity is finished; the offers came with the arguments,
            // so nothing is fetched here.
            getActivity().finish();
        }

    }

    @Override
    public void clickOnOffer(BeanRewardsChannelListResponse.Result.ADatum.Offer offer) {
        // Adds the stored channel to the offer the adapter reported, so the host receives both.
        mListenerClickOffer.clickOnOffer(offer, channel);
    }

    /**
     * Callback the host activity must implement to receive a tapped offer together with its
     * channel.
     */
    public interface OnClickOfferType {
        public void clickOnOffer(BeanRewardsChannelListResponse.Result.ADatum.Offer offer, BeanRewardsChannelListResponse.Result.ADatum channel);
    }

    /**
     * Serializable holder for an array; serializing it succeeds only if each element is
     * serializable too.
     */
    private static class BeanOffers<E> implements Serializable {
        public BeanOffers(E[] offers) {
            this.offers = offers;
        }

        public E[] offers;
    }


}
