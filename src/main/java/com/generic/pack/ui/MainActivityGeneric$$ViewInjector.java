/*
 * Binds and clears the activity's drawer view: inject finds the required view by id and casts it
 * into the field, and reset sets that field back to null.
 */
package com.generic.pack.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.generic.pack.R;
import com.generic.pack.ui.widget.CustomDrawerLayout;

public class MainActivityGeneric$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivityGeneric target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (CustomDrawerLayout) view;
  }

  public static void reset(MainActivityGeneric target) {
    target.mDrawerLayout = null;
  }
}
