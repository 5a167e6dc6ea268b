package com.generic.pack.ui.fragment.rewardschannel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanRewardsChannelList;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.adapter.recycleview.rewards.RewardsRecycleViewAdapter;
import com.generic.pack.ui.fragment.AbFragment;
import com.generic.pack.ui.listener.OnClickChannel;
import com.generic.pack.ui.widget.DividerItemDecoration;
import com.generic.pack.ui.widget.EmptyRecyclerView;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment listing the rewards channels.
 * Activities that contain this fragment must implement the
 * {@link OnClickChannel} interface
 * to handle interaction events.
 * Use the {@link FragListReward#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragListReward extends AbFragment {
    // the fragment initialization parameter
    private static final String ARG_FRAG_NAME = "frag_name";

    /**
     * Filled by the inject call in onCreate, so it is null until onCreate has run.
     */
    @Inject
    SkillSweetApiClient skillSweetApiClient;

    private String mFragName;
    OnClickChannel mListenerClickChannel;

    @InjectView(R.id.reward_recycleview)
    EmptyRecyclerView mRecyclerView;

    @InjectView(R.id.empty_list)
    TextView tvEmpty;

    @InjectView(R.id.more_rewards_layout)
    LinearLayout moreRewards;

    RecyclerView.LayoutManager mLayoutManager;
    RewardsRecycleViewAdapter mAdapRewards;

    MaterialDialog dialog;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param name Fragment name.
     * @return A new instance of fragment FragListReward.
     */
    public static FragListReward newInstance(String name) {
        FragListReward fragment = new FragListReward();
        Bundle args = new Bundle();
        args.putString(ARG_FRAG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    public FragListReward() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFragName = getArguments().getString(ARG_FRAG_NAME);
        }
        // Must run before onResume, because executeRewardsCall uses skillSweetApiClient.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent())
                .inject(this);

        // Built once per instance in onCreate. onAttach has already run, so getActivity() is not
        // null here.
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.frag_list_reward, container, false);
        // Binds mRecyclerView, tvEmpty and moreRewards. It must come before any of them is touched
        // below.
        ButterKnife.inject(this, root);
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapRewards = new RewardsRecycleViewAdapter(mListenerClickChannel);
        mRecyclerView.setAdapter(mAdapRewards);
        //itemdecorator
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //emptyview
        mRecyclerView.setEmptyView(tvEmpty);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the progress dialog from outliving the visible fragment. onResume shows it again
        // through executeRewardsCall.
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnClickChannel, so a wrong host fails at attach
            // time rather than at the first tap.
            mListenerClickChannel = (OnClickChannel) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        mListenerClickChannel = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // check internet connection
        if (!SkillUtils.Info.isNetworkConnected(getActivity())) {
            getActivity().finish();
            return;
        }

        // Runs on every resume, so coming back to this fragment reloads the list and shows the
        // loading dialog again.
        executeRewardsCall();

    }

    /**
     * Requests the rewards channel list and fills the adapter with the result.
     * An expired token sends the user back to the previous fragment.
     */
    private void executeRewardsCall() {
        // Shown before the request. Both callbacks and onPause dismiss it.
        dialog.show();

        BeanRewardsChannelList beanRewardsChannelList = new BeanRewardsChannelList(getActivity());
        AcoLog.i("ListReward","Channel request "+beanRewardsChannelList.toString());

        skillSweetApiClient.rewardsChannelList(
                beanRewardsChannelList,
                new Callback<BeanRewardsChannelListResponse>() {
                    @Override
                    public void success(BeanRewardsChannelListResponse beanRewardsChannelListResponse,
                                        Response response) {

                        dialog.dismiss();

                        AcoLog.i("ListReward","Channel response "+beanRewardsChannelListResponse);

                        // Error codes 1 and -4 are both treated as a usable channel list. The
                        // response null check comes first, before getResult().
                        if ((beanRewardsChannelListResponse != null)
                                && (beanRewardsChannelListResponse.getResult().getErrorCode() == 1
                                || beanRewardsChannelListResponse.getResult().getErrorCode() == -4)
                                ) {

                            // With 0 or 1 channels the more-rewards link shows; with null or 2 or
                            // more it hides. Example: size 1 gives VISIBLE, size 3 gives GONE,
                            // null gives GONE.
                            List<BeanRewardsChannelListResponse.Result.ADatum> aData =
                                    beanRewardsChannelListResponse.getResult().getAData();

                            // mostrar solo un link a más
                            if (aData != null && aData.size() <= 1) {
                                moreRewards.setVisibility(View.VISIBLE);
                            } else {
                                moreRewards.setVisibility(View.GONE);
                            }

                            // A null list becomes an empty one, so the adapter always gets a list
                            // and the empty view can take over.
                            mAdapRewards.replaceData(aData == null ? new ArrayList<BeanRewardsChannelListResponse.Result.ADatum>() : aData);

                        } else
                        // expired token
                        if ((beanRewardsChannelListResponse != null)
                                && (
                                beanRewardsChannelListResponse.getResult().getErrorCode() == -2)
                                ) {
                            // Error code -2 overwrites the stored token with the marker
                            // "token_expired" before leaving this fragment.
                            SkillUtils.SkillSweetPreferences.setToken(SkillApp.getInstance(), "token_expired");
                            if (mListener != null) mListener.goBackPreviousFragment();

                        } else {
                            // Any other code, or a null response, leaves the adapter data as it
                            // was and only changes the empty view's text.
                            tvEmpty.setText("Error");
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        tvEmpty.setText("Error");
                    }
                }
        );
    }


}
