/*
 * Binds the subtitle TextView of FragSettingsAdDisplay and wires the watch-video button to its
 * click method through a debouncing listener. reset nulls only the TextView, because nothing but
 * that listener holds the button.
 */
package com.generic.pack.ui.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.generic.pack.R;

public class FragSettingsAdDisplay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragSettingsAdDisplay target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sett_sub_title, "field 'tvSubTitle'");
    target.tvSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_watch_video, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click();
        }
      });
  }

  public static void reset(FragSettingsAdDisplay target) {
    target.tvSubTitle = null;
  }
}
