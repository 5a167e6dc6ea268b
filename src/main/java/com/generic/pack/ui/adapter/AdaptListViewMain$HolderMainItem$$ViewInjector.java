/*
 * Binds the four views of a main-list row holder: inject finds each required view by id in the
 * source and casts it into the matching holder field, and reset clears those fields back to null.
 */
package com.generic.pack.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;

public class AdaptListViewMain$HolderMainItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdaptListViewMain.HolderMainItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_item, "field 'title'");
    target.title = (TextView) view;
    // The description field is bound to the view with id rating, not a description id.
    view = finder.findRequiredView(source, R.id.rating, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_install_play_btn, "field 'playInstall'");
    target.playInstall = (TextView) view;
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'backGroundImageView'");
    target.backGroundImageView = (ImageView) view;
  }

  /**
   * Clears only the holder's references; the views themselves are left untouched.
   */
  public static void reset(AdaptListViewMain.HolderMainItem target) {
    target.title = null;
    target.description = null;
    target.playInstall = null;
    target.backGroundImageView = null;
  }
}
