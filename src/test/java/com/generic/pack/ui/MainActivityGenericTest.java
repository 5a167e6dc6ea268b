/*
 * Robolectric tests that drive MainActivityGeneric against a local StubServer, each beginning with
 * a guest profile that is created through the app's own API client. A test builds the activity and
 * then polls with until() while the list load, coin updates, dialogs and started intents happen
 * off the main flow, until the list rows, action-bar coins, dialog text or next started intent
 * reach the expected state. Reflection reaches private members of FragMainListView and
 * SwipeRefreshLayout to shrink the page size, fire a pull-to-refresh, call a page load or read the
 * running AsyncTask. Several tests close the activity before the server answers, to check that
 * late replies still reach preferences and the server. start() must run before any helper that
 * reads main or list.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.TestSupport;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanActionCreateUser;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.bean.ui.ImageParamAdapter;
import com.generic.pack.bean.ui.ItemMainAdapter;
import com.generic.pack.ui.adapter.AdapListMain;
import com.generic.pack.ui.adapter.AdaptListViewMain;
import com.generic.pack.ui.fragment.FragMainListView;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;
import com.vungle.publisher.EventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityGenericTest {
    private Context ctx;
    private StubServer server;
    /**
     * Server-side id of the guest made in setup; tests use it to read the server balance and to
     * build the expected offer URLs.
     */
    private int profile;
    /**
     * Replaced by each start(); lifecycle steps such as pause, resume and destroy go through this
     * controller.
     */
    private ActivityController<MainActivityGeneric> main;
    /**
     * Must be read again after main.recreate(), because the old view belongs to the destroyed
     * activity.
     */
    private ListView list;

    /** A guest on a new device, made and stored as the tutorial does, without the game config. */
    @Before
    public void guestOnNewDevice() {
        server = TestSupport.server();
        TestSupport.newDevice();
        ctx = TestSupport.context();
        SkillSweetApiClient api = SkillApp.getInstance().getAppComponent().skillSweetApiClient();
        // toBlocking().first() waits for each reply, so the token is stored before
        // actionCreateUser runs and the profile id is stored before any test builds the screen.
        SkillSweetPreferences.setToken(ctx, api.authenticate(new BeanAuthenticate(ctx, "YOUR_APP_SECRET")).toBlocking().first().getIdToken());
        profile = api.actionCreateUser(new BeanActionCreateUser(ctx)).toBlocking().first().getIdProfile();
        SkillSweetPreferences.setIdProfile(ctx, profile);
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the first list load can
        // begin right away.
        main = Robolectric.buildActivity(MainActivityGeneric.class).setup();
        list = main.get().findViewById(R.id.grid_view);
    }

    private void startAndLoad(int rows) {
        start();
        // With no packages installed the catalog gives five rows; each installed catalog game
        // takes one away, so startAndLoad(4) fits a device with one of them installed.
        until(() -> list.getAdapter().getCount() == rows);
    }

    private String row(int position) {
        // getChildAt indexes laid-out children, not adapter items, so this only matches an adapter
        // position while the list has not scrolled.
        return ((TextView) list.getChildAt(position).findViewById(R.id.title_item)).getText().toString();
    }

    /**
     * The generic return lets callers assign the result to TextView or View without a cast.
     */
    private <T extends View> T view(int id) {
        return main.get().findViewById(id);
    }

    /**
     * Each package is registered by name only, and that is all the screen's installed-game check
     * needs here.
     */
    private void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(ctx.getPackageManager()).installPackage(info);
        }
    }

    private String coinsInActionBar() {
        return ((TextView) main.get().getSupportActionBar().getCustomView().findViewById(R.id.act_bar_coins)).getText().toString();
    }

    private static String dialogText() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Returns "" when no dialog has been shown yet, so a comparison fails instead of throwing;
        // child 1 of the dialog's custom layout is the message text.
        return dialog == null ? "" : ((TextView) ((LinearLayout) dialog.getCustomView()).getChildAt(1)).getText().toString();
    }

    /** Draws the screen first, as each frame would, so the drawer's slide goes on. */
    private boolean drawn(BooleanSupplier condition) {
        // The bitmap is only a drawing target; its size does not matter as long as the decor view
        // draws.
        main.get().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        return condition.getAsBoolean();
    }

    private AsyncTask.Status status(Field loading) {
        try {
            // IllegalAccessException can only come up if setAccessible was not called; it is
            // rethrown unchecked so that the method can be used inside until() lambdas.
            return ((AsyncTask<?, ?, ?>) loading.get(main.get().fragMainListView)).getStatus();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Intent next() {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes each intent it returns, so a later next() sees only newer ones.
        until(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void catalogLeavesInstalledGamesOutAsksNextOffsetAndRefreshesFromZero() throws Exception {
        // One catalog game installed leaves four of the five rows.
        install("com.example.spacerunner");
        startAndLoad(4);
        assertEquals("Puzzle Tiles", row(0));
        assertEquals("Word Garden", row(1));
        // The whole page fits on screen, so its end is in view and the next offset (50) is asked;
        // a pull while that load runs is dropped, so the test waits for it to end.
        Field loading = FragMainListView.class.getDeclaredField("async");
        loading.setAccessible(true);
        // page holds the next offset and grows by 50 per load: 0 becomes 50 after the first page
        // and 100 after the request for offset 50.
        until(() -> main.get().fragMainListView.page == 100
                && status(loading) == AsyncTask.Status.FINISHED);

        install("com.example.wordgarden");
        // Pages of two games from here on, so the last page holds one game after the offers.
        Field limit = FragMainListView.class.getDeclaredField("limit");
        limit.setAccessible(true);
        // The limit is set on the live fragment, so only loads started after this line use pages
        // of two.
        limit.setInt(main.get().fragMainListView, 2);
        // A pull ends in the spinner's view animation calling this listener; Robolectric draws no
        // frames to run that animation, so the test calls it.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(view(R.id.activity_main_swipe_refresh_layout))).onRefresh();
        // With two games installed, three of the five remain, and the count is 3 rather than 4
        // plus more, so the refresh restarted from offset zero and replaced the old rows.
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("Block Builder", row(1));
        // This item is read from the adapter, not from a child view, so it does not need to be
        // laid out on screen.
        assertEquals("Bubble Match", ((ItemMainAdapter) list.getAdapter().getItem(2)).title);
    }

    @Test
    public void everyGameInstalledShowsTheEmptyText() {
        // All five catalog packages, so every row is filtered out.
        install("com.example.puzzletiles", "com.example.spacerunner", "com.example.wordgarden",
                "com.example.blockbuilder", "com.example.bubblematch");
        start();
        TextView empty = view(R.id.empty_list);
        // The text is empty until the load ends, so the wait is on its length.
        until(() -> empty.getText().length() > 0);
        assertEquals(ctx.getString(R.string.no_data_wall), empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void timedOfferPaysWhenItsCountdownHasEnded() {
        // The guest starts at 100 coins, as the following waits show.
        startAndLoad(5);
        TextView button = main.get().findViewById(R.id.offer).findViewById(R.id.item_install_play_btn);
        // Before the claim the button shows the reward; after it the button shows a countdown.
        assertEquals("50", button.getText().toString());
        until(() -> "100".equals(coinsInActionBar()));

        // 100 + 50 = 150, and the server's stored balance must agree with the action bar.
        button.performClick();
        until(() -> "150".equals(coinsInActionBar()));
        assertEquals(150, server.profile(profile).coins);
        assertEquals("You earned 50 coins for opening the app.", dialogText());
        // The reloaded list brings the offer back with its countdown.
        until(() -> button.getText().toString().matches("0[34]:\\d\\d:\\d\\d"));

        // A tap while the countdown runs shows the refusal text with the amount between its two
        // parts and does not change the server balance.
        button.performClick();
        assertEquals(ctx.getString(R.string.dialog_body_ko1) + " 50 " + ctx.getString(R.string.dialog_body_ko2), dialogText());
        assertEquals(150, server.profile(profile).coins);
    }

    @Test
    public void timedOfferClaimedFromItsRowUpdatesTheCoinsToo() {
        startAndLoad(5);
        until(() -> "100".equals(coinsInActionBar()));
        // Tapping the row itself, not its button, must claim the same 50 coins.
        view(R.id.offer).performClick();
        until(() -> "150".equals(coinsInActionBar()));
    }

    @Test
    public void videoOfferPaysWhenTheScreenComesBackAfterTheVideo() {
        startAndLoad(5);
        View video = view(R.id.offer_video);
        until(() -> video.getVisibility() == View.VISIBLE && "100".equals(coinsInActionBar()));

        video.findViewById(R.id.item_install_play_btn_video).performClick();
        // The video offer pays once the screen resumes after the tap, so pause and resume here end
        // the video flow: 100 + 20 = 120.
        main.pause().resume();
        until(() -> "120".equals(coinsInActionBar()));
        assertEquals(120, server.profile(profile).coins);
        assertEquals("You earned 20 coins for watching the video.", dialogText());
    }

    @Test
    public void claimAndVideoAnsweredAfterTheScreenClosedCrashNothing() {
        startAndLoad(5);
        View video = view(R.id.offer_video);
        until(() -> video.getVisibility() == View.VISIBLE && "100".equals(coinsInActionBar()));
        view(R.id.offer).findViewById(R.id.item_install_play_btn).performClick();
        video.findViewById(R.id.item_install_play_btn_video).performClick();
        main.pause().resume().pause().stop().destroy();
        // Both claims reach the server after destroy (100 + 50 + 20 = 170), and each reply logs
        // one in-app event, so the count must be exactly two.
        until(() -> server.profile(profile).coins == 170 && ShadowLog.getLogsForTag("FragMainListView").stream()
                .filter(l -> l.msg.contains("AFInAppEventType")).count() == 2);
    }

    @Test
    public void tokenAndNextPageAnsweredAfterTheScreenClosedAreHandled() throws Exception {
        // With no network, start() loads nothing, so the only requests are the ones this test
        // makes.
        TestSupport.setNetwork(false);
        start();
        String old = SkillSweetPreferences.getToken(ctx);
        server.expireTokens();
        FragMainListView fragment = main.get().fragMainListView;
        // loadDataFromPage is private, so reflection is the only way to ask for the next page
        // directly.
        Method nextPage = FragMainListView.class.getDeclaredMethod("loadDataFromPage");
        nextPage.setAccessible(true);
        nextPage.invoke(fragment);
        fragment.error(-2);
        // The activity is destroyed while the token renewal and the page request are still in
        // flight.
        main.pause().stop().destroy();
        // Passes only if the renewed token is stored and page moves from 0 to 50 after the screen
        // is gone.
        until(() -> !old.equals(SkillSweetPreferences.getToken(ctx)) && fragment.page == 50);
    }

    @Test
    public void registrationOfferOpensSignUpAndItsRowLogsOutFirst() {
        startAndLoad(5);
        View offer = view(R.id.offer_reg);
        assertEquals(View.VISIBLE, offer.getVisibility());
        TextView button = offer.findViewById(R.id.item_install_play_btn_reg);
        assertEquals("300", button.getText().toString());

        button.performClick();
        Intent signUp = next();
        assertEquals(SignUpFacebook.class.getName(), signUp.getComponent().getClassName());
        // The sign-up screen gets the offer's call URL with the game id and this profile's id, its
        // coins as shown on the button, and its icon URL.
        assertEquals(server.url() + "/offer?id_game=1003&id_profile=" + profile, signUp.getStringExtra("callUrl"));
        assertEquals(button.getText().toString(), signUp.getStringExtra("coins"));
        assertEquals(server.url() + "/img/register_offer.png", signUp.getStringExtra("iconUrl"));
        // The button path leaves the logout flag at 0; tapping the row below sets it to 1 before
        // opening the same sign-up screen.
        assertEquals(0, SkillSweetPreferences.getLogout(ctx));

        offer.performClick();
        assertEquals(SignUpFacebook.class.getName(), next().getComponent().getClassName());
        assertEquals(1, SkillSweetPreferences.getLogout(ctx));
    }

    @Test
    public void registeredUserGetsNoRegistrationOfferButAllGames() {
        // Here both the server and the device see a registered user.
        server.profile(profile).guest = false;
        SkillSweetPreferences.setGuest(ctx, false);
        startAndLoad(5);
        assertEquals(View.GONE, view(R.id.offer_reg).getVisibility());
        assertEquals("Puzzle Tiles", row(0));
    }

    @Test
    public void registeredUserSentTheRegistrationOfferStillGetsAllGames() {
        // Only the device flag changes, so the server still treats the profile as a guest, yet the
        // offer stays hidden and all five games load.
        SkillSweetPreferences.setGuest(ctx, false);
        startAndLoad(5);
        assertEquals(View.GONE, view(R.id.offer_reg).getVisibility());
    }

    @Test
    public void loadAskedWhileTheFirstOneStartsIsDropped() throws Exception {
        // Starting offline means no load begins in start(), so the two calls below are the first
        // loads.
        TestSupport.setNetwork(false);
        start();
        TestSupport.setNetwork(true);
        FragMainListView fragment = main.get().fragMainListView;
        Field limit = FragMainListView.class.getDeclaredField("limit");
        limit.setAccessible(true);
        limit.setInt(fragment, 2);
        // The second call comes while the first is starting and is dropped; reaching exactly five
        // rows with Puzzle Tiles first shows that no page was loaded twice.
        fragment.startUpdateProcess(false);
        fragment.startUpdateProcess(true);
        until(() -> list.getAdapter().getCount() == 5);
        assertEquals("Puzzle Tiles", ((ItemMainAdapter) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void adChangesBeforeTheVideoOfferIsShownAreIgnored() throws Exception {
        TestSupport.setNetwork(false);
        start();
        Field listener = FragMainListView.class.getDeclaredField("vungleListener");
        listener.setAccessible(true);
        // The fields set by a list load are missing here, since the screen has loaded nothing.
        EventListener ads = (EventListener) listener.get(main.get().fragMainListView);
        // The test passes if neither callback throws before the video offer has been shown.
        ads.onAdPlayableChanged(false);
        ads.onAdUnavailable("no ad");
    }

    @Test
    public void rowOpensGameDetailWhoseButtonFollowsTheGameUrl() {
        startAndLoad(5);
        // performItemClick goes through the list's item click listener, the same path a tap on the
        // row takes.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent intent = next();
        assertEquals(GameDetail.class.getName(), intent.getComponent().getClassName());

        // The detail screen is built from the captured intent, so it shows only what the row click
        // put in the extras.
        GameDetail detail = Robolectric.buildActivity(GameDetail.class, intent).setup().get();
        assertEquals("Puzzle Tiles", ((TextView) detail.findViewById(R.id.game_detail_title)).getText().toString());
        assertEquals("Slide the tiles and solve the picture", ((TextView) detail.findViewById(R.id.game_detail_description)).getText().toString());
        assertEquals("150 coins", ((TextView) detail.findViewById(R.id.game_detail_reward)).getText().toString());
        assertEquals(server.url() + "/img/puzzle_tiles.png", detail.imageParamAdapter.getUrlBackground());

        detail.findViewById(R.id.game_detail_btn_install_play).performClick();
        final Intent[] view = new Intent[1];
        // Works like next(), but reads the detail activity's started intents.
        until(() -> (view[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals(server.url() + "/offer?id_game=2001&id_profile=" + profile, view[0].getDataString());
    }

    @Test
    public void gameDetailGetsTheRowsImpressionList() {
        startAndLoad(5);
        String impression = server.url() + "/impression?id_game=2001";
        ((ItemMainAdapter) list.getAdapter().getItem(0)).impression_list.add(impression);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // createObject reads the extras back the same way the detail screen does.
        ImageParamAdapter detail = ImageParamAdapter.createObject(next().getExtras(), ctx.getPackageName());
        assertEquals(List.of(impression), Arrays.asList(detail.getImpressionList()));
    }

    @Test
    public void adapterClickOpensOnlyTheGamesRedirect() {
        // Both list adapters are used only as click listeners here, each on a bare view tagged
        // with a package.
        for (View.OnClickListener adapter : new View.OnClickListener[] {new AdapListMain(ctx, 0), new AdaptListViewMain(ctx, 0)}) {
            View button = new View(ctx);
            // The adapter's click reads the package from this tag.
            button.setTag(R.string.package_tag, "com.example.puzzletiles");
            adapter.onClick(button);
            String redirect = "market://details?id=com.example.puzzletiles&referrer=utm_source%3Drewards";
            List<String> opened = new ArrayList<>();
            until(() -> {
                // Each poll empties every intent started on the application, so opened collects
                // all of them, and the assertion afterwards proves that the redirect was the only
                // one.
                for (Intent i; (i = shadowOf((Application) ctx).getNextStartedActivity()) != null; ) {
                    opened.add(i.getDataString());
                }
                return opened.contains(redirect);
            });
            assertEquals(List.of(redirect), opened);
        }
    }

    @Test
    public void recycledRowShowsTheInstalledGameItIsBoundTo() {
        startAndLoad(5);
        // The first two rows are read before one game is marked installed, so the adapters below
        // get an installed game in position 1.
        ItemMainAdapter first = (ItemMainAdapter) list.getAdapter().getItem(0), second = (ItemMainAdapter) list.getAdapter().getItem(1);
        install(second.packageId);
        AdaptListViewMain rows = new AdaptListViewMain(ctx, 0, Arrays.asList(first, second));
        // The view made for position 0 is passed back as convertView for position 1, so the row is
        // reused and must be rebound to the second game.
        View row = rows.getView(1, rows.getView(0, null, list), list);
        // In the list row the rating view shows the game's description, and the button text is
        // empty because the game is installed.
        assertEquals(second.description, ((TextView) row.findViewById(R.id.rating)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.item_install_play_btn)).getText().toString());
        AdapListMain cards = new AdapListMain(ctx, 0, Arrays.asList(first, second));
        View card = cards.getView(1, cards.getView(0, null, list), list);
        assertEquals(second.title, ((TextView) card.findViewById(R.id.item_head_rewards_title)).getText().toString());
    }

    @Test
    public void coinsInActionBarShowTheWalletAndFollowANewBalance() {
        start();
        until(() -> "100".equals(coinsInActionBar()));
        // Only the stored preference changes, and the action bar still follows it to 275.
        SkillSweetPreferences.setCoinCount(ctx, "275");
        until(() -> "275".equals(coinsInActionBar()));
    }

    @Test
    public void startStoresGameConfigAndTheBonusCheckTime() {
        // Seconds, matching the stored bonus-check timestamp, which must fall between the two
        // clock reads.
        long before = System.currentTimeMillis() / 1000;
        start();
        // The currency symbol is stored together with the rest of the game config, so once it
        // appears the other values can be read.
        until(() -> "$".equals(SkillSweetPreferences.getCurrencySymbol(ctx)));
        assertEquals("coins", SkillSweetPreferences.getRewardsCurrency(ctx));
        assertEquals("+1", SkillSweetPreferences.getMsisdnPrefix(ctx));
        assertEquals("5550001234", SkillSweetPreferences.getMsisdnFormat(ctx));
        assertEquals("200", SkillSweetPreferences.getRewardInviteCoins(ctx));
        assertEquals("0.20", SkillSweetPreferences.getRewardInviteCash(ctx));
        long check = SkillSweetPreferences.getLastCheckTimestamp(ctx);
        assertTrue(check >= before && check <= System.currentTimeMillis() / 1000);
        // The history since the last check (none yet) holds the install bonus; the screen logs it.
        until(() -> ShadowLog.getLogsForTag("MainActivityGeneric").stream().anyMatch(l -> l.msg.startsWith("ADatum")));
    }

    @Test
    public void expiredTokenIsRenewedAndTheListReloads() {
        String old = SkillSweetPreferences.getToken(ctx);
        // The token stored in setup is refused from here on; the list still reaches five rows, and
        // the stored token must be a new one.
        server.expireTokens();
        startAndLoad(5);
        assertNotEquals(old, SkillSweetPreferences.getToken(ctx));
    }

    @Test
    public void noNetworkOpensErrorDialogWhoseRetryReloadsAndCloseFinishes() {
        TestSupport.setNetwork(false);
        start();
        // With no network the screen opens ErrorDialog for result with request code 50.
        ShadowActivity.IntentForResult dialog = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ErrorDialog.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals(50, dialog.requestCode);

        TestSupport.setNetwork(true);
        ErrorDialog error = Robolectric.buildActivity(ErrorDialog.class, dialog.intent).setup().get();
        error.findViewById(R.id.error_dialog_btn).performClick();
        // The dialog's own result code after its button is fed back to the main screen, which
        // reloads the list once the network is back.
        shadowOf(main.get()).receiveResult(dialog.intent, shadowOf(error).getResultCode(), null);
        until(() -> list.getAdapter().getCount() == 5);

        TestSupport.setNetwork(false);
        // Resuming while offline opens the error dialog again.
        main.pause().resume();
        dialog = shadowOf(main.get()).getNextStartedActivityForResult();
        error = Robolectric.buildActivity(ErrorDialog.class, dialog.intent).setup().get();
        // Closing the dialog with back gives a result that makes the main screen finish.
        error.onBackPressed();
        shadowOf(main.get()).receiveResult(dialog.intent, shadowOf(error).getResultCode(), null);
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void retryAfterRotationReloadsTheListShown() {
        TestSupport.setNetwork(false);
        start();
        // recreate() replaces the activity, so the list must be looked up again on the new one.
        main.recreate();
        list = view(R.id.grid_view);
        ShadowActivity.IntentForResult dialog = shadowOf(main.get()).getNextStartedActivityForResult();
        TestSupport.setNetwork(true);
        // The raw result code 52 is fed in directly, with no dialog activity built.
        shadowOf(main.get()).receiveResult(dialog.intent, 52, null);
        until(() -> list.getAdapter().getCount() == 5);
    }

    @Test
    public void drawerRowsOpenTheirScreensAndCloseTheDrawer() {
        start();
        int[] rows = {R.id.navdrawer_item_rewards, R.id.navdrawer_item_invite_friend, R.id.navdrawer_item_history,
                R.id.navdrawer_item_tutorial, R.id.navdrawer_item_settings};
        Class<?>[] screens = {Rewards.class, InviteFriends.class, History.class, Tutorial.class, Settings.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row is tried from an open drawer, and the drawer must close again before the
            // next row.
            main.get().mDrawerLayout.openDrawer(GravityCompat.START);
            until(() -> drawn(() -> main.get().mDrawerLayout.isDrawerOpen(GravityCompat.START)));
            main.get().findViewById(rows[i]).performClick();
            // Rows and screens pair up by index in the two arrays.
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
            until(() -> drawn(() -> !main.get().mDrawerLayout.isDrawerOpen(GravityCompat.START)));
        }
    }
}
