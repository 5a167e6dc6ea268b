/*
 * Handles a broadcast carrying a referrer string. It starts the referrer_send service with that
 * string and the stored profile id, then saves the string through SkillUtils preferences.
 */
package com.generic.pack.buckstracks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.generic.pack.service.referrer_send;
import com.generic.pack.utils.SkillUtils;

public class ReferralReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // This is null when the broadcast has no referrer extra, and the null is still forwarded
        // and stored.
        final String referrer = intent.getStringExtra("referrer");
        final int profileId = SkillUtils.SkillSweetPreferences.getIdProfile(context);
        Intent sendIntent = new Intent(context, referrer_send.class);
        sendIntent.putExtra("referrer", referrer);
        sendIntent.putExtra("profileId", profileId);
        context.startService(sendIntent);

        SkillUtils.SkillSweetPreferences.setGoogleReferrer(context, referrer);
    }
}
