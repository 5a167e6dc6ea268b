/*
 * Binds the ten views of a main-list row holder from a source view and clears them again. inject
 * looks up each view id through the finder and casts it to the type of the matching holder field.
 * reset nulls the same fields, so the holder drops its view references.
 */
package com.generic.pack.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;

public class AdapListMain$HolderMainItem$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The string argument names the field in that failure. The divider is kept as a
   * plain View, so any view type is accepted for it.
   */
  public static void inject(ButterKnife.Finder finder, final AdapListMain.HolderMainItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_head_rewards_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_head_rewards_coins, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_install_play_btn, "field 'playInstall'");
    target.playInstall = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_message_gift, "field 'messageGift'");
    target.messageGift = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_gift_coins, "field 'giftCoins'");
    target.giftCoins = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_message_gift_play, "field 'messageGiftForPlay'");
    target.messageGiftForPlay = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_gift_coins_for_play, "field 'giftCoinsForPlay'");
    target.giftCoinsForPlay = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_background_imageview, "field 'backGroundImageView'");
    target.backGroundImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_play_fake, "field 'playFake'");
    target.playFake = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.item_divider, "field 'divider'");
    target.divider = view;
  }

  public static void reset(AdapListMain.HolderMainItem target) {
    target.title = null;
    target.description = null;
    target.playInstall = null;
    target.messageGift = null;
    target.giftCoins = null;
    target.messageGiftForPlay = null;
    target.giftCoinsForPlay = null;
    target.backGroundImageView = null;
    target.playFake = null;
    target.divider = null;
  }
}
