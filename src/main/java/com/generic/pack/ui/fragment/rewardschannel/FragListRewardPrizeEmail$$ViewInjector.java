/*
 * Binds the email prize fragment's views once its layout has been inflated. inject looks up each
 * required view by id and casts it into the matching field on target. It then wires the submit
 * button to executeRewardsCall. reset nulls the three view fields again.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.generic.pack.R;
import com.generic.pack.ui.adapter.recycleview.rewards.RewardsOfferItemLayout;
import com.generic.pack.ui.widget.TextViewFolksOffer;

public class FragListRewardPrizeEmail$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FragListRewardPrizeEmail target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.prize_et_email, "field 'email'");
        target.email = (EditText) view;
        view = finder.findRequiredView(source, R.id.item_head_rewards_email_title, "field 'tvTitle'");
        target.tvTitle = (TextViewFolksOffer) view;
        view = finder.findRequiredView(source, R.id.offer_summary, "field 'rewardsOfferItemLayout'");
        target.rewardsOfferItemLayout = (RewardsOfferItemLayout) view;
        view = finder.findRequiredView(source, R.id.prize_btn_submit, "method 'executeRewardsCall'");
        // The debouncing listener collapses rapid repeated taps, so a double tap does not send two
        // prize requests.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.executeRewardsCall(view);
            }
        }
        );
    }

    public static void reset(FragListRewardPrizeEmail target) {
        target.email = null;
        target.tvTitle = null;
        target.rewardsOfferItemLayout = null;
    }
}
