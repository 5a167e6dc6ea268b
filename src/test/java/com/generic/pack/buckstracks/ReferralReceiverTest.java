/*
 * Follows an install-referrer broadcast through the app. The receiver stores the referrer in
 * preferences and starts referrer_send. Running that service posts the referrer to the stub
 * server's conversion callback, which records it by profile id and on the profile.
 */
package com.generic.pack.buckstracks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.generic.pack.TestSupport;
import com.generic.pack.service.referrer_send;
import com.generic.pack.utils.SkillUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferralReceiverTest {
    private final Application app = (Application) TestSupport.context();

    @Test
    public void installReferrerReachesConversionCallback() {
        // nanoTime makes the campaign unique, so a referrer left by another test cannot match.
        String referrer = "utm_source=google&utm_campaign=" + System.nanoTime();
        TestSupport.server();
        int profile = TestSupport.newUser();

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", referrer));
        // Idling delivers the broadcast, so the started service can be checked afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(referrer_send.class.getName(), started.getComponent().getClassName());
        assertEquals(referrer, SkillUtils.SkillSweetPreferences.getGoogleReferrer(app));

        // handleIntent runs the service's work on the test thread, so the server can be asserted
        // on straight away without polling.
        Robolectric.buildIntentService(referrer_send.class, started).create().handleIntent();

        assertEquals(referrer, TestSupport.server().referrers().get(String.valueOf(profile)));
        assertEquals(referrer, TestSupport.server().profile(profile).googleReferrer);
    }
}
