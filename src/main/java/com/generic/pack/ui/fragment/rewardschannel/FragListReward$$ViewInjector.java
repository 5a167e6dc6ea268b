/*
 * Binds three views of a FragListReward layout to the fragment's fields and clears them again.
 * inject looks up each view by id in source through the finder, casts it to the field's type and
 * assigns it, and reset nulls the same fields.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;
import com.generic.pack.ui.widget.EmptyRecyclerView;

public class FragListReward$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.generic.pack.ui.fragment.rewardschannel.FragListReward target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its last argument names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.empty_list, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.more_rewards_layout, "field 'moreRewards'");
    target.moreRewards = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.reward_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) view;
  }

  /**
   * Nulls every field that inject set, so the fragment stops referring to the views of a discarded
   * layout.
   */
  public static void reset(com.generic.pack.ui.fragment.rewardschannel.FragListReward target) {
    target.tvEmpty = null;
    target.moreRewards = null;
    target.mRecyclerView = null;
  }
}
