package com.generic.pack.ui.fragment.rewardschannel;

/**
 * This interface must be implemented by activities that contain Rewards to
 * allow an interaction in this fragment to be communicated
 * to the activity
 *
 */
public interface OnRewardsListener {
    /**
     * Action codes are plain ints. FragRegisterAndRedeem sends Rewards.UPDATE_SUCCESS when a registered user goes
     * back.
     */
    public void onFragmentInteraction(int action);
}
