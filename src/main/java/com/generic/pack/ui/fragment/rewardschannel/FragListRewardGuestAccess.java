package com.generic.pack.ui.fragment.rewardschannel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.AbFragment;

/**
 * What a guest sees in the rewards screen: its sign-in button asks the activity for the
 * registration form.
 * Activities that contain this fragment must implement the
 * {@link OnRewardsListener} interface.
 */
public class FragListRewardGuestAccess extends AbFragment {
    // the fragment initialization parameter
    private static final String ARG_FRAG_NAME = "frag_name";

    private OnRewardsListener mListenerChangeFragment;

    /**
     * @param name Fragment name.
     * @return A new instance of fragment FragListRewardGuestAccess.
     */
    public static FragListRewardGuestAccess newInstance(String name) {
        FragListRewardGuestAccess fragment = new FragListRewardGuestAccess();
        Bundle args = new Bundle();
        args.putString(ARG_FRAG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    public FragListRewardGuestAccess() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rewards_guest_access, container, false);
        root.findViewById(R.id.rewards_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListenerChangeFragment.onFragmentInteraction(R.id.rewards_signin);
            }
        });
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListenerChangeFragment = (OnRewardsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnRewardsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListenerChangeFragment = null;
    }
}
