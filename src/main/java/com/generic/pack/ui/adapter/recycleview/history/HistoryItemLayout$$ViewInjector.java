/*
 * Copies the views of an inflated history row into the fields of HistoryItemLayout, and reset
 * clears them again. inject looks up each of seven ids through the Finder and casts each view to
 * its field's type; reset sets the same seven fields to null.
 */
package com.generic.pack.ui.adapter.recycleview.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;

public class HistoryItemLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.generic.pack.ui.adapter.recycleview.history.HistoryItemLayout target, Object source) {
    View view;
    // findRequiredView fails with the given field description when an id is absent, so a row
    // layout missing any of these ids fails here rather than later in bind.
    view = finder.findRequiredView(source, R.id.item_history_description, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_history_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_rewards_image, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_install_play_btn, "field 'coins'");
    target.coins = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_rewards_overlay, "field 'overlay'");
    target.overlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_history_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_history_note, "field 'tvNote'");
    target.tvNote = (TextView) view;
  }

  public static void reset(com.generic.pack.ui.adapter.recycleview.history.HistoryItemLayout target) {
    target.tvDescription = null;
    target.tvStatus = null;
    target.icon = null;
    target.coins = null;
    target.overlay = null;
    target.tvTime = null;
    target.tvNote = null;
  }
}
