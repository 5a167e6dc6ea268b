/*
 * Runs the rewards flow in one container. The start screen depends on whether the stored account
 * is a guest, and taps on channels and offers push further fragments onto a named back stack.
 * UPDATE_SUCCESS, passed through onFragmentInteraction, clears that back stack and rebuilds the
 * start screen, which is also what a result for request code 54 does for non-guests.
 * mIsDialogStarted lets only one error dialog open until a result comes back.
 */
package com.generic.pack.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.ui.fragment.AbFragment;
import com.generic.pack.ui.fragment.rewardschannel.FragListReward;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardGuestAccess;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeEmail;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeMsisdn;
import com.generic.pack.ui.fragment.rewardschannel.FragRegisterAndRedeem;
import com.generic.pack.ui.fragment.rewardschannel.OnRewardsListener;
import com.generic.pack.ui.listener.OnClickChannel;
import com.generic.pack.ui.listener.OnDialogListener;
import com.generic.pack.utils.FragmentHandler;
import com.generic.pack.utils.SkillUtils;
import com.braroto.core.Buckstracks;

public class Rewards extends BaseChildActivity implements AbFragment.OnGoBackListener,
        OnRewardsListener, OnClickChannel, OnDialogListener, FragListRewardOffers.OnClickOfferType {
    /**
     * Every fragment pushed after the start screen uses this name, and initializeFragment clears
     * entries by it.
     */
    public static final String BACK_STACK_NAME = "bk_rewards";
    /**
     * Pseudo id handled in onFragmentInteraction in the same switch as view ids.
     */
    public static final int UPDATE_SUCCESS = 100;
    /**
     * Argument key read from the start fragment to name its back-stack tag.
     */
    public static final String FRAG_NAME = "frag_name";
    boolean mIsDialogStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the stack, so the start screen is added only
        // once.
        if (savedInstanceState == null) {
            // getFragment is called twice: one instance only supplies its FRAG_NAME argument as
            // the tag, and the other is added. The start screen is added without BACK_STACK_NAME.
            FragmentHandler.addFragmentInBackStack(getSupportFragmentManager(), null,
                    getFragment().getArguments().getString(FRAG_NAME), getFragment(),
                    R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow behaves like the back button, popping the top fragment or leaving
                // the screen.
                super.onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public Fragment getFragment() {
        // Guests get the guest access list and other accounts the full reward list; each factory
        // receives its own class name.
        return (SkillUtils.SkillSweetPreferences.isGuest(getApplicationContext())) ?
                FragListRewardGuestAccess.newInstance(FragListRewardGuestAccess.class.getName()) :
                FragListReward.newInstance(FragListReward.class.getName());
    }

    @Override
    public void goBackPreviousFragment() {
        super.onBackPressed();
    }

    @Override
    public void onFragmentInteraction(int idResource) {
        // Ids not listed are ignored.
        switch (idResource) {
            case R.id.rewards_signin:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragRegisterAndRedeem.class.getName(),
                        FragRegisterAndRedeem.newInstance(), R.id.container);
                break;
            case UPDATE_SUCCESS:
                // Rebuilds from scratch, so a guest who has just registered sees the non-guest
                // start screen.
                initializeFragment();
                break;
        }
    }

    @Override
    public void clickOnChannel(BeanRewardsChannelListResponse.Result.ADatum channel) {
        // Records the tapped channel's id with the tracking library before opening its offers.
        Buckstracks.trackCustomEvent("Z4dRODG3", String.valueOf(channel.getRewardsChannelId()), this);

        FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                BACK_STACK_NAME, FragListRewardOffers.class.getName(),
                FragListRewardOffers.newInstance(FragListRewardGuestAccess.class.getName(), channel),
                R.id.container);
    }

    public void initializeFragment() {
        FragmentHandler.clearFragmentBackStack(getSupportFragmentManager(), BACK_STACK_NAME);
        FragmentHandler.addFragmentInBackStack(getSupportFragmentManager(), null,
                getFragment().getArguments().getString(FRAG_NAME),
                getFragment(), R.id.container);
    }

    @Override
    public void clickOnOffer(BeanRewardsChannelListResponse.Result.ADatum.Offer offer, BeanRewardsChannelListResponse.Result.ADatum channel) {
        Buckstracks.trackCustomEvent("6Od1xKAj", String.valueOf(offer.getOfferId()), this);

        // Type 1 opens the msisdn prize form and type 2 the email prize form; any other channel
        // type does nothing.
        int channelType = channel.getRewardsChannelType();
        if (channelType == 1) {
            FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                    BACK_STACK_NAME, FragListRewardPrizeMsisdn.class.getName(),
                    FragListRewardPrizeMsisdn.newInstance(FragListRewardPrizeMsisdn.class.getName(), offer, channel),
                    R.id.container);
        } else if (channelType == 2) {
            FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                    BACK_STACK_NAME, FragListRewardPrizeEmail.class.getName(),
                    FragListRewardPrizeEmail.newInstance(FragListRewardPrizeEmail.class.getName(), offer, channel),
                    R.id.container);
        }
    }

    @Override
    public void showDialogErrorCall(String textMessage, String btnText, int
            resourceDrawable, int requestCode) {
        // Drops further requests while a dialog is open; onActivityResult clears the flag.
        if (!mIsDialogStarted) {
            mIsDialogStarted = true;
            SkillUtils.showDialogError(this, textMessage, btnText, resourceDrawable, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for any result, whatever the request code.
        mIsDialogStarted = false;
        // After request 54 a guest leaves the current fragment, while any other account has the
        // whole flow rebuilt through UPDATE_SUCCESS.
        if (requestCode == 54) {
            if (SkillUtils.SkillSweetPreferences.isGuest(this)) {
                goBackPreviousFragment();
            } else {
                onFragmentInteraction(UPDATE_SUCCESS);
            }
        }
    }
}
