/*
 * Binds the four EditText fields of FragSignUpWithFacebook to views found in a layout source, and
 * routes clicks on the submit button to the fragment's onClick through a debouncing listener.
 * reset clears those fields again, so the fragment keeps no view references once its view is torn
 * down.
 */
package com.generic.pack.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.generic.pack.R;

public class FragSignUpWithFacebook$$ViewInjector{
  public static void inject(ButterKnife.Finder finder, final FragSignUpWithFacebook target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so each
    // of these five views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.signup_et_pass, "field 'pass'");
    target.pass = (EditText) view;
    view = finder.findRequiredView(source, R.id.signup_et_confirm_pass, "field 'confirm_pass'");
    target.confirm_pass = (EditText) view;
    view = finder.findRequiredView(source, R.id.signup_et_email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.signup_et_referral_code, "field 'referralCode'");
    target.referralCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.signup_btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only the four field references are cleared; the click listener set in inject is left on the
   * button.
   */
  public static void reset(FragSignUpWithFacebook target) {
      target.pass = null;
      target.confirm_pass = null;
      target.email = null;
      target.referralCode = null;
  }
}
