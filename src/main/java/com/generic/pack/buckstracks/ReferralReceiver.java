package com.generic.pack.buckstracks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.generic.pack.service.referrer_send;
import com.generic.pack.utils.SkillUtils;

public class ReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Null when the broadcast carries no "referrer" extra; the null is then forwarded and
        // stored as is.
        final String referrer = intent.getStringExtra("referrer");
        // The profile id at the moment of receipt travels with the referrer.
        final int profileId = SkillUtils.SkillSweetPreferences.getIdProfile(context);
        Intent referrer_send = new Intent(context, referrer_send.class);
        referrer_send.putExtra("referrer", referrer);
        referrer_send.putExtra("profileId", profileId);
        context.startService(referrer_send);

        SkillUtils.SkillSweetPreferences.setGoogleReferrer(context, referrer);
    }
}
