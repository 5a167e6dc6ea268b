/*
 * Binds FragSignIn's email field, password field and logon button to views looked up by id in the
 * given source. It also routes clicks on the button to target.onClick. reset nulls the same three
 * fields, and FragSignIn calls it from onDestroyView.
 */
package com.generic.pack.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.generic.pack.R;

public class FragSignIn$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.generic.pack.ui.fragment.FragSignIn target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.reg_red_et_email, "field 'mail'");
    target.mail = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.reg_red_et_pass, "field 'pass'");
    target.pass = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.signin_btn_logon, "field 'logon' and method 'onClick'");
    target.logon = (android.widget.Button) view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps
    // starts only one auth attempt.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Dropping the references keeps the fragment from holding views after its view hierarchy is
   * gone.
   */
  public static void reset(com.generic.pack.ui.fragment.FragSignIn target) {
    target.mail = null;
    target.pass = null;
    target.logon = null;
  }
}
