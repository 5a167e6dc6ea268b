/*
 * Tests of where SplashScreen sends the user. route() launches it, polls until it starts another
 * activity and returns that class name. Each test first sets network, device, preference or server
 * state through TestSupport and SkillSweetPreferences, then compares the route. register() gives
 * an existing stub profile a unique mail and password and marks it non-guest, and
 * SignUpFacebookTest uses it too. Other tests close splashes early or resume one twice. One test
 * swaps the fragment's API client for a reflective proxy.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.ui.fragment.FragSplashScreen;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit.Callback;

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
        // The one-element array keeps the intent that getNextStartedActivity removes while the
        // lambda polls.
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /** Gives a profile made by newUser an e-mail and password on the server, as a sign-up does. */
    static String register(int profile, String pass) {
        // The stub profile is edited in place, so the server sees the new credentials on its next
        // request.
        StubServer.Profile p = TestSupport.server().profile(profile);
        // nanoTime makes each registered mail unique on the shared server.
        p.email = "u" + System.nanoTime() + "@mail.com";
        p.password = pass;
        p.guest = false;
        return p.email;
    }

    @Test
    public void firstRunOfflineGoesToTutorial() {
        // With no network and nothing stored, the first run routes to the tutorial.
        TestSupport.setNetwork(false);
        assertEquals(Tutorial.class.getName(), route());
    }

    @Test
    public void loggedOutWithoutMailGoesToSignUp() {
        // Logged out with no stored mail, the splash routes to the sign-up screen.
        SkillSweetPreferences.logOut(ctx);
        assertEquals(SignUpFacebook.class.getName(), route());
    }

    @Test
    public void offlineAfterLoginGoesToMain() {
        // A stored login is enough to reach the main screen without a network.
        SkillSweetPreferences.setLogin(ctx);
        TestSupport.setNetwork(false);
        assertEquals(MainActivityGeneric.class.getName(), route());
    }

    @Test
    public void unknownDeviceOnlineAuthenticatesAndGoesToTutorial() {
        // An online device unknown to the server gets a token and goes to the tutorial.
        TestSupport.newDevice();
        assertEquals(Tutorial.class.getName(), route());
        assertNotNull(SkillSweetPreferences.getToken(ctx));
    }

    @Test
    public void knownDeviceGoesToMainWithProfileStored() {
        int id = TestSupport.newUser();
        // Preferences are cleared after newUser, so the profile id and a logout value of 0 must
        // both come from the server's device check.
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
    public void leavingEarlyOrWhileAuthenticatingRoutesNothing() {
        TestSupport.newDevice();
        // The first splash closes right after setup. The second closes after 1100 ms of
        // main-looper time, so the wait or the authenticate call may already be under way.
        Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy();
        ActivityController<SplashScreen> c = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        c.pause().stop().destroy();
        // Neither closed splash goes on when its wait or its authenticate call ends; an error in
        // an Rx callback reaches the thread's handler, here made to fail the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(e);
        });
        // A third, open splash must still route normally.
        assertEquals(Tutorial.class.getName(), route());
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void resumingTwiceRoutesOnce() {
        SkillSweetPreferences.setLogin(ctx);
        TestSupport.setNetwork(false);
        // Pausing and resuming again must not start a second routing: after two seconds exactly
        // one activity has been started.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivityGeneric.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emptyUserCheckAnswerFallsBackToDeviceCheck() throws Exception {
        TestSupport.newUser();
        SkillSweetPreferences.clear(ctx);
        SkillSweetPreferences.setUserMail(ctx, "a@mail.com");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // userValid answers with an empty body, which reaches the callback as null.
        Fragment f = splash.getSupportFragmentManager().findFragmentById(R.id.container);
        Field field = FragSplashScreen.class.getDeclaredField("skillSweetApiClient");
        field.setAccessible(true);
        SkillSweetApiClient api = (SkillSweetApiClient) field.get(f);
        field.set(f, Proxy.newProxyInstance(api.getClass().getClassLoader(), new Class<?>[]{SkillSweetApiClient.class}, (p, m, args) -> {
            if (!m.getName().equals("userValid")) return m.invoke(api, args);
            ((Callback<BeanUserValidResponse>) args[1]).success(null, null);
            return null;
        }));
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // With a null answer the splash falls back to the device check, which knows this user's
        // device, so it routes to the main screen.
        assertEquals(MainActivityGeneric.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void failedDeviceCheckGoesToSignUp() {
        // A failed device check on a new device routes to the sign-up screen.
        TestSupport.server().failNext("userValidMobile");
        TestSupport.newDevice();
        assertEquals(SignUpFacebook.class.getName(), route());
    }
}
