/*
 * Checks that the app's event tracker reports to the stub server. An invite tap sends the VLdKMl07
 * event with its channel as the value. Destroying the main screen sends a close event with no
 * value. A failed send is only logged and leaves the invite screen open. setUp gives each test a
 * fresh device id, and event() matches on that id, so events left on the shared server by earlier
 * tests are ignored. Sending is asynchronous, so each test polls with until, which keeps running
 * the main looper.
 */
package com.braroto.core;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.ui.InviteFriends;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.utils.SkillUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BuckstracksTest {
    /**
     * The Android id that recorded events are matched against; the close test replaces it with the
     * id newUser sets.
     */
    private String device;

    @Before
    public void setUp() {
        TestSupport.server();
        device = TestSupport.newDevice();
    }

    /**
     * Scans the server's recorded events and returns the first whose device and event fields both
     * match, or null if none has arrived yet; callers poll it rather than expect it at once.
     */
    private Map<String, String> event(String token) {
        for (Map<String, String> e : TestSupport.server().events()) {
            if (device.equals(e.get("device")) && token.equals(e.get("event"))) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void inviteTapIsTracked() {
        Activity invite = Robolectric.buildActivity(InviteFriends.class).setup().get();
        invite.findViewById(R.id.invite_f_btn_sms).performClick();

        until(() -> event("VLdKMl07") != null);
        assertEquals("sms", event("VLdKMl07").get("value"));
    }

    @Test
    public void closeIsTrackedWhenMainScreenIsDestroyed() {
        TestSupport.newUser();
        // newUser makes a new device of its own, so the id set in setUp no longer applies and is
        // read back from the app.
        device = SkillUtils.Info.getAndroidId(TestSupport.context());
        ActivityController<MainActivityGeneric> main = Robolectric.buildActivity(MainActivityGeneric.class).setup();
        ListView list = main.get().findViewById(R.id.grid_view);
        // Waiting for the list to fill lets the screen finish loading before it is paused, stopped
        // and destroyed in that order.
        until(() -> list.getAdapter().getCount() > 0);
        main.pause().stop().destroy();

        until(() -> event("close") != null);
        assertFalse(event("close").containsKey("value"));
    }

    @Test
    public void failedSendLeavesTheScreen() {
        // The next request to /event fails, so the email tap's send errors out.
        TestSupport.server().failNext("/event");
        Activity invite = Robolectric.buildActivity(InviteFriends.class).setup().get();
        invite.findViewById(R.id.invite_f_btn_email).performClick();

        // The failed send shows up only as a log line under the Buckstracks tag, so that is what
        // the test waits for.
        until(() -> ShadowLog.getLogsForTag("Buckstracks").stream().anyMatch(l -> l.msg.startsWith("Event not sent: VLdKMl07")));
        assertFalse(invite.isFinishing());
        assertNotNull(invite.findViewById(R.id.invite_f_btn_email));
    }
}
