/*
 * Robolectric tests that drive the Settings activity against the stub server from TestSupport.
 * Each test calls start() to create a fresh user and build the screen. It then clicks views by id
 * and checks shown text, dialogs, the stored invited-by preference and the server's copy of the
 * profile. tap() idles the main looper after a click, so posted UI work has run before the next
 * assertion. sendCode() instead polls with until(), because the referral answer arrives
 * asynchronously as a MaterialDialog.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;
import com.jirbo.adcolony.AdColony;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Profile id of the user the screen runs as, compared with the server's profile data; only
     * start() assigns it, as it does screen.
     */
    private int me;
    private Settings screen;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Opens the settings of a new user. */
    private void start() {
        me = TestSupport.newUser();
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        screen = Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void eachRowOpensItsPageAndUpGoesBackToTheList() {
        start();
        // Each of these rows opens a text page, and Up returns to the list; the loop checks all
        // five in the same activity.
        int[] rows = {R.id.settings_freq_ask_ques, R.id.settings_help, R.id.settings_privacy_policy,
                R.id.settings_terms_condition, R.id.settings_rules};
        for (int row : rows) {
            // The row's own label is read before the tap, because the opened page's title must
            // match it.
            String name = ((TextView) screen.findViewById(row)).getText().toString();
            tap(row);
            assertEquals(name, ((TextView) screen.findViewById(R.id.sett_sub_title)).getText().toString());
            assertFalse(((TextView) screen.findViewById(R.id.settings_page_text)).getText().toString().isEmpty());

            shadowOf(screen).clickMenuItem(android.R.id.home);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(screen.findViewById(R.id.sett_sub_title));
            assertNotNull(screen.findViewById(row));
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anotherProfilesCodeIsAcceptedAndMarksTheInviter() {
        int inviter = TestSupport.newUser();
        // The inviter is a second profile, and its referral code is read straight from the server.
        String code = TestSupport.server().profile(inviter).referralCode;
        start();

        MaterialDialog popup = sendCode(code);

        // On success the popup is titled with R.string.updated. The preference then holds 1000,
        // while the server records the inviter's id on this user's profile.
        assertEquals(screen.getString(R.string.updated), popup.getTitleView().getText().toString());
        assertEquals(1000, SkillSweetPreferences.getInvitedBy(screen));
        assertEquals(inviter, TestSupport.server().profile(me).invitedBy);
        // Confirming the popup and idling must leave the settings list on screen.
        popup.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.findViewById(R.id.settings_freq_ask_ques));
    }

    @Test
    public void anAcceptedCodeAnsweredAfterLeavingIsStillStored() {
        int inviter = TestSupport.newUser();
        String code = TestSupport.server().profile(inviter).referralCode;
        start();
        tap(R.id.reg_red_et_referral_code);
        ((EditText) screen.findViewById(R.id.reg_red_et_referral_code)).setText(code);
        // Kept so the wait inside the block can tell when this fragment has been detached.
        Fragment referral = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The server answers only once it is let go, after the referral screen is gone.
        synchronized (TestSupport.server()) {
            screen.findViewById(R.id.signup_btn_submit).performClick();
            screen.getSupportFragmentManager().popBackStackImmediate();
            until(() -> referral.getActivity() == null);
        }
        until(() -> SkillSweetPreferences.getInvitedBy(screen) == 1000);
    }

    @Test
    public void aShortOrUnknownCodeIsRefused() {
        start();
        tap(R.id.reg_red_et_referral_code);
        EditText field = (EditText) screen.findViewById(R.id.reg_red_et_referral_code);
        // Three letters fail a length check on the field itself: the error is set and no dialog
        // appears.
        field.setText("ABC");
        tap(R.id.signup_btn_submit);
        assertEquals(screen.getString(R.string.error_referral_length), field.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The server's codes never hold a 0.
        MaterialDialog popup = sendCode("000000");
        // A refused code gives a warning-titled popup, and both the preference and the server
        // profile keep 0 as the inviter.
        assertEquals(screen.getString(R.string.warning), popup.getTitleView().getText().toString());
        assertEquals(0, SkillSweetPreferences.getInvitedBy(screen));
        assertEquals(0, TestSupport.server().profile(me).invitedBy);
    }

    @Test
    public void watchButtonShowsTheAdOnceAdColonyIsReady() throws Exception {
        start();
        // The ad page must be opened first; the watch button lives there.
        tap(R.id.settings_ad_display);
        tap(R.id.btn_watch_video);

        // Exactly one log entry under the AdColony tag and no dialog means the ad was shown
        // directly.
        assertEquals(1, ShadowLog.getLogsForTag("AdColony").size());
        assertNull(ShadowDialog.getLatestDialog());

        // An ad not ready yet (the stand-in is ready once AdColony is configured) asks the user to wait.
        java.lang.reflect.Field configured = AdColony.class.getDeclaredField("configured");
        configured.setAccessible(true);
        configured.setBoolean(null, false);
        tap(R.id.btn_watch_video);
        MaterialDialog popup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.please_wait), popup.getContentView().getText().toString());
        assertEquals(1, ShadowLog.getLogsForTag("AdColony").size());
    }

    /** Taps the view and runs what it posts (the debounced buttons enable again). */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the code from the referral screen and returns the popup with the answer. */
    private MaterialDialog sendCode(String code) {
        // The referral page is opened only when its submit button is not already on screen, so
        // sendCode works from the list and from the open page.
        if (screen.findViewById(R.id.signup_btn_submit) == null) {
            tap(R.id.reg_red_et_referral_code);
        }
        ((EditText) screen.findViewById(R.id.reg_red_et_referral_code)).setText(code);
        screen.findViewById(R.id.signup_btn_submit).performClick();
        // A single idle is not enough here, because the server's answer comes back asynchronously,
        // so this polls until a dialog exists.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return (MaterialDialog) popup;
    }
}
