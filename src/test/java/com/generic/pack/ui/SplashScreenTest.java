package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.generic.pack.TestSupport;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestSupport.server();
        ctx = TestSupport.context();
    }

    /** Runs the launcher and returns the class name of the screen it routes to. */
    static String route() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /** Gives a profile made by newUser an e-mail and password on the server, as a sign-up does. */
    static String register(int profile, String pass) {
        StubServer.Profile p = TestSupport.server().profile(profile);
        p.email = "u" + System.nanoTime() + "@mail.com";
        p.password = pass;
        p.guest = false;
        return p.email;
    }

    @Test
    public void firstRunOfflineGoesToTutorial() {
        TestSupport.setNetwork(false);
        assertEquals(Tutorial.class.getName(), route());
    }

    @Test
    public void loggedOutWithoutMailGoesToSignUp() {
        SkillSweetPreferences.logOut(ctx);
        assertEquals(SignUpFacebook.class.getName(), route());
    }

    @Test
    public void offlineAfterLoginGoesToMain() {
        SkillSweetPreferences.setLogin(ctx);
        TestSupport.setNetwork(false);
        assertEquals(MainActivityGeneric.class.getName(), route());
    }

    @Test
    public void unknownDeviceOnlineAuthenticatesAndGoesToTutorial() {
        TestSupport.newDevice();
        assertEquals(Tutorial.class.getName(), route());
        assertNotNull(SkillSweetPreferences.getToken(ctx));
    }

    @Test
    public void knownDeviceGoesToMainWithProfileStored() {
        int id = TestSupport.newUser();
        SkillSweetPreferences.clear(ctx);
        assertEquals(MainActivityGeneric.class.getName(), route());
        assertEquals(id, SkillSweetPreferences.getIdProfile(ctx));
        assertEquals(0, SkillSweetPreferences.getLogout(ctx));
    }

    @Test
    public void storedMailIsValidatedFirst() {
        // The account belongs to another device, so only userValid lets this one in.
        String mail = register(TestSupport.newUser(), "secret");
        TestSupport.newDevice();
        SkillSweetPreferences.clear(ctx);
        SkillSweetPreferences.setUserMail(ctx, mail);
        SkillSweetPreferences.setAuthPass(ctx, "secret");
        assertEquals(MainActivityGeneric.class.getName(), route());
        assertFalse(SkillSweetPreferences.isGuest(ctx));

        // A refused mail falls back to the device check, which does not know this device.
        SkillSweetPreferences.setAuthPass(ctx, "wrong");
        assertEquals(Tutorial.class.getName(), route());
    }

    @Test
    public void failedDeviceCheckGoesToSignUp() {
        TestSupport.server().failNext("userValidMobile");
        TestSupport.newDevice();
        assertEquals(SignUpFacebook.class.getName(), route());
    }
}
