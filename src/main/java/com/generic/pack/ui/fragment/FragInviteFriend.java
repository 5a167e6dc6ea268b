/*
 * Fragment for the invite-a-friend screen. onCreate builds the gift text and the full invite
 * message from stored preferences. onCreateView then inflates the layout, binds views, enables
 * only the share buttons whose apps are installed and fills both labels. A button tap logs a
 * tracking event naming the channel and hands the prebuilt message to the matching sender. On
 * every resume the host activity is closed if there is no network connection.
 */
package com.generic.pack.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.generic.pack.R;
import com.generic.pack.utils.SkillUtils;
import com.braroto.core.Buckstracks;

/**
 * Class represents share fragment widgets behavior.
 */
public class FragInviteFriend extends Fragment {

    /**
     * Built once in onCreate and reused for every share channel, so it reflects preferences as
     * they were at creation.
     */
    String messageInvite;
    String valueGift;
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    View view;

    @InjectView(R.id.invite_f_btn_email)
    Button inviteByEmail;

    @InjectView(R.id.invite_f_btn_fb)
    Button inviteByFb;

    @InjectView(R.id.invite_f_btn_sms)
    Button inviteBySms;

    @InjectView(R.id.invite_f_btn_whatsapp)
    Button inviteByWhatsapp;

    @InjectView(R.id.invite_f_text)
    TextView tvReferralCodeLabel;

    @InjectView(R.id.your_ref_code)
    TextView tvReferralCode;

    // Required empty public constructor
    public FragInviteFriend() {
    }

    /**
     * Returns new instance of Fragment.
     *
     * @return new instance.
     */
    public static FragInviteFriend newInstance() {
        // Arguments are set to an empty Bundle; nothing reads them.
        FragInviteFriend fragment = new FragInviteFriend();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed first because it is both the third format argument of the invite message and
        // the argument of the description label.
        valueGift = SkillUtils.buildMessageInviteFriend(getActivity());
        // Format arguments are filled in order: user mail, own referral code, gift value.
        messageInvite = String.format(getResources().getString(R.string.message_invite), SkillUtils.SkillSweetPreferences.getUserMail(getActivity()), SkillUtils.SkillSweetPreferences.getMyReferralCode(getActivity()), valueGift);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        // Must run before insertButtonApp and the setText calls, which dereference the injected
        // fields.
        ButterKnife.inject(this, view);
        insertButtonApp();
        tvReferralCodeLabel.setText(String.format(getResources().getString(R.string.invite_f_description),valueGift));
        // The code is joined to the label with a single space.
        tvReferralCode.setText(getResources().getString(R.string.your_refcode) + " " + SkillUtils.SkillSweetPreferences.getMyReferralCode(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishing the activity closes the whole host screen, not just this fragment.
        if (!SkillUtils.Info.isNetworkConnected(getActivity())) {
            getActivity().finish();
        }

    }

    /**
     * CHECK which button need to show.
     * ONLY CHECK WHATSAPP & FACEBOOK - if you want Check more remember to find package base.
     */
    private void insertButtonApp() {
        // Buttons for missing apps stay visible but disabled, so they never reach click.
        boolean isWhatsapp = SkillUtils.Info.isPackageInstalled(getActivity(), "com.whatsapp");
        inviteByWhatsapp.setEnabled(isWhatsapp);
        boolean isFbInstalled = SkillUtils.Info.isPackageInstalled(getActivity(), "com.facebook.orca");
        inviteByFb.setEnabled(isFbInstalled);
    }

    @OnClick({R.id.invite_f_btn_sms, R.id.invite_f_btn_email, R.id.invite_f_btn_whatsapp, R.id.invite_f_btn_fb})
    public void click(View view) {
        // Each case logs an event with its channel name and then sends the same message; ids not
        // listed do nothing.
        switch (view.getId()) {
            case R.id.invite_f_btn_sms:
                Buckstracks.trackCustomEvent("VLdKMl07","sms",getActivity());
                SkillUtils.Info.sendMessageBySMS(getActivity(), messageInvite);
                break;
            case R.id.invite_f_btn_email:
                Buckstracks.trackCustomEvent("VLdKMl07","email",getActivity());
                SkillUtils.Info.sendMessageByEmail(getActivity(), messageInvite);
                break;
            case R.id.invite_f_btn_whatsapp:
                Buckstracks.trackCustomEvent("VLdKMl07","WhatsApp",getActivity());
                SkillUtils.Info.sendMessageByWhatsapp(getActivity(), messageInvite);
                break;
            case R.id.invite_f_btn_fb:
                Buckstracks.trackCustomEvent("VLdKMl07","fbmessenger",getActivity());
                SkillUtils.Info.sendMessageByFb(getActivity(), messageInvite);
                break;
        }
    }
}
