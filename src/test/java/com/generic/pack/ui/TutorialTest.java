/*
 * Robolectric tests of the Tutorial activity. Each test pages through its three screens and
 * presses the next button on the last one, then checks what the end leads to. A device with no
 * profile gets a guest profile on the server and goes to MainActivityGeneric. A user who has a
 * profile, or a failed create call, only closes the tutorial.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestSupport.server();
        ctx = TestSupport.context();
    }

    /** Pages to the end of the tutorial, checking each page's text, and presses its last button. */
    private Tutorial pageThrough() {
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        int[] texts = {R.string.tutorial_text_welcome, R.string.tutorial_text_coins, R.string.tutorial_text_rewards};
        for (int page = 0; page < texts.length; page++) {
            until(() -> true);
            assertEquals(page, pager.getCurrentItem());
            String shown = "";
            // ViewPager keeps neighbouring pages as children too, so every child's text is joined,
            // each followed by "|", and the expected text must end one of them; e.g. children
            // welcome and coins give "welcome|coins|".
            for (int i = 0; i < pager.getChildCount(); i++) {
                shown += ((TextView) pager.getChildAt(i).findViewById(R.id.tutorial_text)).getText() + "|";
            }
            assertTrue(shown, shown.contains(ctx.getString(texts[page]) + "|"));
            // On the last page this press ends the tutorial; the callers check what that leads to.
            tutorial.findViewById(R.id.tutorial_btn_next).performClick();
        }
        return tutorial;
    }

    @Test
    public void newDeviceGetsGuestAccountAndNextStartGoesToMain() {
        // A first start online (the splash stores a token) and one offline (no token stored).
        for (boolean online : new boolean[]{true, false}) {
            SkillSweetPreferences.clear(ctx);
            String device = TestSupport.newDevice();
            // The network is off only for the splash and is turned back on before paging, so the
            // offline case still reaches the server when the tutorial ends.
            TestSupport.setNetwork(online);
            assertEquals(Tutorial.class.getName(), SplashScreenTest.route());
            TestSupport.setNetwork(true);
            guestAccountMadeAtTheEnd(device);
        }
    }

    private void guestAccountMadeAtTheEnd(String device) {
        Tutorial tutorial = pageThrough();
        // A one-element array, because the lambda given to until can only assign through an
        // effectively final variable.
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(tutorial).getNextStartedActivity()) != null);
        assertEquals(MainActivityGeneric.class.getName(), next[0].getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        // The stored id must name a server profile made for this device, and the app's stored
        // values must match it: same referral code, no inviter, guest flag set.
        int id = SkillSweetPreferences.getIdProfile(ctx);
        StubServer.Profile p = TestSupport.server().profile(id);
        assertEquals(device, p.device);
        assertEquals(p.referralCode, SkillSweetPreferences.getMyReferralCode(ctx));
        assertEquals(0, SkillSweetPreferences.getInvitedBy(ctx));
        assertTrue(SkillSweetPreferences.isGuest(ctx));

        assertEquals(MainActivityGeneric.class.getName(), SplashScreenTest.route());
    }

    @Test
    public void endWithProfileOrFailedCallOnlyCloses() {
        // Opened from the drawer by a user who has a profile.
        TestSupport.newUser();
        Tutorial tutorial = pageThrough();
        // Asserted without waiting: with a profile, the last press closes the tutorial at once.
        assertTrue(tutorial.isFinishing());
        assertNull(shadowOf(tutorial).getNextStartedActivity());

        // No profile, and the server fails to make one.
        TestSupport.newDevice();
        SkillSweetPreferences.clear(ctx);
        // The server answers the next actionCreateUser call with HTTP 500, so the tutorial's
        // create call fails.
        TestSupport.server().failNext("actionCreateUser");
        Tutorial failed = pageThrough();
        // Here closing waits for the failed answer, so it is polled.
        until(failed::isFinishing);
        assertEquals(ctx.getString(R.string.somethings_goes_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
