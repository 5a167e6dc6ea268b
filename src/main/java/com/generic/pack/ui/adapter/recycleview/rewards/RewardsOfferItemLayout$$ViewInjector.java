/*
 * Fills the title, description and icon fields of a RewardsOfferItemLayout from its inflated offer
 * row, and reset sets those three fields back to null.
 */
package com.generic.pack.ui.adapter.recycleview.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;

public class RewardsOfferItemLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.generic.pack.ui.adapter.recycleview.rewards.RewardsOfferItemLayout target, Object source) {
    View view;
    // findRequiredView fails with the field description when an id is absent from the layout.
    view = finder.findRequiredView(source, R.id.item_offer_rewards_description, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_offer_rewards_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_offer_rewards_image, "field 'icon'");
    target.icon = (ImageView) view;
  }

  public static void reset(com.generic.pack.ui.adapter.recycleview.rewards.RewardsOfferItemLayout target) {
    target.tvDescription = null;
    target.tvTitle = null;
    target.icon = null;
  }
}
