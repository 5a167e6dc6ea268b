/*
 * Checks the invite screen for a fresh guest profile. The screen shows the referral code and the
 * 200-coin reward. SMS and email carry the same message. The WhatsApp and Messenger buttons are
 * enabled only when those packages are installed, and then send straight to them. setUp keeps the
 * code that newUser stored, and click() taps a button and returns the activity intent that the tap
 * started.
 */
package com.generic.pack.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    private String code;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newUser();
        // The code is read back from preferences, where newUser stored the server's referral code.
        code = SkillSweetPreferences.getMyReferralCode(TestSupport.context());
    }

    @Test
    public void showsCodeAndRewardAndSendsTheInvitationBySmsAndEmail() {
        InviteFriends screen = Robolectric.buildActivity(InviteFriends.class).setup().get();

        assertEquals("Invite your friends with your referral code and get 200 coins.", text(screen, R.id.invite_f_text));
        assertEquals("Your referral code: " + code, text(screen, R.id.your_ref_code));
        // Neither package is installed in this fresh environment, so both buttons start out
        // disabled.
        assertFalse(screen.findViewById(R.id.invite_f_btn_whatsapp).isEnabled());
        assertFalse(screen.findViewById(R.id.invite_f_btn_fb).isEnabled());

        Intent sms = click(screen, R.id.invite_f_btn_sms);
        // The URI carries no recipient; only the body extra holds the invitation.
        assertEquals("smsto:", sms.getDataString());
        String message = sms.getStringExtra("sms_body");
        // The message must include this profile's code and end with the reward clause.
        assertTrue(message, message.contains(code) && message.endsWith(" and get 200 coins."));

        Intent mail = click(screen, R.id.invite_f_btn_email);
        assertEquals("mailto:", mail.getDataString());
        // The email body must match the SMS text exactly.
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppAndMessengerSendTheInvitationOnceInstalled() {
        // The packages are installed before the screen is built, because the buttons' enabled
        // state is already fixed once setup has finished.
        for (String app : new String[]{"com.whatsapp", "com.facebook.orca"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app;
            shadowOf(TestSupport.context().getPackageManager()).installPackage(installed);
        }
        InviteFriends screen = Robolectric.buildActivity(InviteFriends.class).setup().get();
        assertTrue(screen.findViewById(R.id.invite_f_btn_whatsapp).isEnabled());
        assertTrue(screen.findViewById(R.id.invite_f_btn_fb).isEnabled());

        Intent whatsApp = click(screen, R.id.invite_f_btn_whatsapp);
        // Each click pops its own started intent, so the two taps do not get mixed up.
        Intent messenger = click(screen, R.id.invite_f_btn_fb);

        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("com.facebook.orca", messenger.getPackage());
        // Only Messenger's action is checked; WhatsApp is checked by its target package alone.
        assertEquals(Intent.ACTION_SEND, messenger.getAction());
        assertTrue(messenger.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    private static String text(InviteFriends screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the button, lets the debounced listener enable again, and returns what it started. */
    private static Intent click(InviteFriends screen, int id) {
        screen.findViewById(id).performClick();
        // Idling also runs any work the tap posted, so the started activity is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null if the tap started
        // nothing.
        return shadowOf(screen).getNextStartedActivity();
    }
}
