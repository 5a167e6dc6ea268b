/*
 * Binds the four views of a FragListRewardOffers layout to the fragment's fields and clears them
 * again: the empty-list text, the list, and the two header texts. inject finds each view by id in
 * source and casts it to its field's type, and reset undoes that.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;
import com.generic.pack.ui.widget.EmptyRecyclerView;
import com.generic.pack.ui.widget.TextViewFolksOffer;

public class FragListRewardOffers$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_list, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    // The cast fails unless the layout's view with this id is an EmptyRecyclerView or a subclass
    // of it, and the same holds for the two TextViewFolksOffer headers below.
    view = finder.findRequiredView(source, R.id.reward_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.item_head_subtitle_offer, "field 'tvSubTitle'");
    target.tvSubTitle = (TextViewFolksOffer) view;
    view = finder.findRequiredView(source, R.id.item_head_rewards_offer_title, "field 'tvTitle'");
    target.tvTitle = (TextViewFolksOffer) view;
  }

  /**
   * Clears all four fields set by inject, leaving no references to the old layout's views.
   */
  public static void reset(com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers target) {
    target.tvEmpty = null;
    target.mRecyclerView = null;
    target.tvSubTitle = null;
    target.tvTitle = null;
  }
}
