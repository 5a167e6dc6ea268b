package com.generic.pack.ui.fragment.rewardschannel;

/**
 * This interface must be implemented by activities that contain Rewards to
 * allow an interaction in this fragment to be communicated
 * to the activity
 *
 */
public interface OnRewardsListener {
    /**
     * Action codes are plain ints. FragRegisterAndRedeem sends 100 when a registered user goes
     * back.
     */
    public void onFragmentInteraction(int action);
}
