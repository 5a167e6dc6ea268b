/*
 * Binds the subtitle and the referral-code EditTextFolk of FragSettingsReferral and hooks the
 * submit button to the fragment's click; reset clears both fields. Every lookup is required, so
 * the layout must contain all three ids. The field reuses the reg_red_et_referral_code id that
 * FragRegisterAndRedeem also binds.
 */
package com.generic.pack.ui.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.generic.pack.R;
import com.generic.pack.ui.widget.EditTextFolk;

public class FragSettingsReferral$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragSettingsReferral target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sett_sub_title, "field 'tvSubTitle'");
    target.tvSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.reg_red_et_referral_code, "field 'editTextFolk'");
    target.editTextFolk = (EditTextFolk) view;
    view = finder.findRequiredView(source, R.id.signup_btn_submit, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click();
        }
      });
  }

  public static void reset(FragSettingsReferral target) {
    target.tvSubTitle = null;
    target.editTextFolk = null;
  }
}
