/*
 * Binds the views of FragRegisterAndRedeem's layout to its four EditText fields with ButterKnife
 * and routes the logon button to the fragment's click method; reset clears those fields again.
 * inject must run after the layout is inflated, because every lookup is required and a missing id
 * raises an error naming the quoted field or method.
 */
package com.generic.pack.ui.fragment.rewardschannel;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.generic.pack.R;

public class FragRegisterAndRedeem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragRegisterAndRedeem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_red_et_email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.reg_red_et_confirm_pass, "field 'confirm_pass'");
    target.confirm_pass = (EditText) view;
    view = finder.findRequiredView(source, R.id.reg_red_et_pass, "field 'pass'");
    target.pass = (EditText) view;
    view = finder.findRequiredView(source, R.id.reg_red_et_referral_code, "field 'referralCode'");
    target.referralCode = (EditText) view;
    // The button is kept in no field. Only its debouncing listener refers to the target, so clicks
    // that arrive right after another are dropped, and reset leaves this listener in place.
    view = finder.findRequiredView(source, R.id.reg_red_btn_logon, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click();
        }
      });
  }

  public static void reset(FragRegisterAndRedeem target) {
    target.email = null;
    target.confirm_pass = null;
    target.pass = null;
    target.referralCode = null;
  }
}
