/*
 * Uses a ButterKnife finder to bind FragInviteFriend's six views from source by resource id. The
 * four buttons also get debouncing click listeners that all route to target.click, which then
 * tells them apart by view id. findRequiredView throws if an id is absent, and its description
 * string names the field and method in that error. inject must run before the fragment touches
 * these fields, and reset nulls them all so the fragment no longer holds the views.
 */
package com.generic.pack.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.generic.pack.R;

public class FragInviteFriend$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.generic.pack.ui.fragment.FragInviteFriend target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_f_btn_email, "field 'inviteByEmail' and method 'click'");
    target.inviteByEmail = (Button) view;
    // The debouncing wrapper suppresses rapid repeated taps, so one tap sends a single invite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_f_btn_fb, "field 'inviteByFb' and method 'click'");
    target.inviteByFb = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_f_btn_sms, "field 'inviteBySms' and method 'click'");
    target.inviteBySms = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_f_btn_whatsapp, "field 'inviteByWhatsapp' and method 'click'");
    target.inviteByWhatsapp = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    // The two text views are bound without listeners and are only filled in by the fragment.
    view = finder.findRequiredView(source, R.id.invite_f_text, "field 'tvReferralCodeLabel'");
    target.tvReferralCodeLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.your_ref_code, "field 'tvReferralCode'");
    target.tvReferralCode = (TextView) view;
  }

  public static void reset(com.generic.pack.ui.fragment.FragInviteFriend target) {
    target.inviteByEmail = null;
    target.inviteByFb = null;
    target.inviteBySms = null;
    target.inviteByWhatsapp = null;
    target.tvReferralCodeLabel = null;
    target.tvReferralCode = null;
  }
}
