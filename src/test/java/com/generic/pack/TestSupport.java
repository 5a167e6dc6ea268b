package com.generic.pack;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.SkillSweetClient;
import com.generic.pack.api.bean.req.BeanActionCreateUser;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.req.BeanGameGetConfig;
import com.generic.pack.api.bean.resp.BeanActionCreateUserResponse;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Shared by the tests: one stub server per test JVM (the app reads its URLs once), a fresh device
 * id per test (the server binds profiles to devices), and a wait that runs the main looper.
 */
public final class TestSupport {
    private static StubServer server;
    private static final AtomicInteger DEVICES = new AtomicInteger();

    private TestSupport() {
    }

    /** Starts the server once and points the app's settings at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("skillsweet.api.url", server.url());
            System.setProperty("buckstracks.base.url", server.url());
            System.setProperty("buckstracks.fake.url", server.url());
            System.setProperty("referrer.callback.url", server.url() + "/callback/conversion");
        }
        return server;
    }

    /** Gives this test's device its own Android id and returns it. */
    public static String newDevice() {
        String id = "device-" + DEVICES.incrementAndGet() + "-" + System.nanoTime();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        return id;
    }

    /**
     * A new device with a guest profile, made as the tutorial makes it (authenticate, then
     * actionCreateUser) and stored as it stores it, with the game config the main screen stores.
     * Returns the profile id.
     */
    public static int newUser() {
        newDevice();
        Context c = context();
        SkillSweetApiClient api = SkillSweetClient.init(c);
        SkillSweetPreferences.setToken(c, api.authenticate(new BeanAuthenticate(c, "YOUR_APP_SECRET")).toBlocking().first().getIdToken());
        BeanActionCreateUserResponse user = api.actionCreateUser(new BeanActionCreateUser(c)).toBlocking().first();
        SkillSweetPreferences.setGuest(c, true);
        SkillSweetPreferences.setIdProfile(c, user.getIdProfile());
        SkillSweetPreferences.setMyReferralCode(c, user.getCheckedReferralCode());
        SkillSweetPreferences.setInvitedBy(c, user.getCheckedInvitedBy());
        SkillSweetPreferences.setLogin(c);
        SkillSweetPreferences.setGameConfig(api.gameGetConfig(new BeanGameGetConfig(c)).toBlocking().first(), c);
        return user.getIdProfile();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline forgets every network, so coming back makes a connected one.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper (moving its clock on) until the condition holds, for up to 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
