/*
 * Robolectric tests of the Rewards activity and the fragments it swaps into R.id.container: guest
 * access and registration, the channel and offer lists, prize orders by phone or email, and
 * replies that arrive after a screen is gone. Each test makes a user with user(), opens Rewards
 * and moves on by clicking list rows by position, using until() to wait for each fragment change
 * and list load. Results are checked in four places: MaterialDialogs, the ErrorDialog intent
 * started with request 54, field errors, and the values in both the stub server's profile and
 * SkillSweetPreferences. submitAndLeave and one test hold the server object's monitor, so the
 * server's answer comes only after the screen is gone.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.context;
import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.ui.fragment.rewardschannel.FragListReward;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardGuestAccess;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardOffers;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeEmail;
import com.generic.pack.ui.fragment.rewardschannel.FragListRewardPrizeMsisdn;
import com.generic.pack.ui.fragment.rewardschannel.FragRegisterAndRedeem;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * The stub server's record for this test's user; tests set its coins and flags directly and
     * read back what the app wrote there.
     */
    private StubServer.Profile profile;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** A new device's profile (see TestSupport.newUser) with this balance, registered unless a guest. */
    private void user(boolean guest, int coins) {
        Context c = context();
        // The balance and, for registered users, the credentials are set both on the server and in
        // preferences, so the screen starts with the same numbers the server checks.
        profile = TestSupport.server().profile(TestSupport.newUser());
        profile.coins = coins;
        SkillSweetPreferences.setCoinCount(c, String.valueOf(coins));
        if (!guest) {
            profile.email = "user" + profile.id + "@mail.com";
            profile.password = "secret";
            profile.guest = false;
            SkillSweetPreferences.setGuest(c, false);
            SkillSweetPreferences.setUserMail(c, profile.email);
            SkillSweetPreferences.setAuthPass(c, profile.password);
        }
    }

    /** Clicks and runs the looper: ButterKnife's click debouncing re-enables clicks in a post. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true, but until() still runs pending posts, so clicks are
        // enabled again before the next one.
        until(() -> true);
    }

    private static Fragment shown(Rewards rewards) {
        return rewards.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The shown fragment's list, once it has its rows. */
    private static RecyclerView list(Rewards rewards, Class<? extends Fragment> screen, int rows) {
        // Fragment swaps and list loads are asynchronous, so this waits for the right fragment
        // class, its view and the number of laid-out rows.
        until(() -> screen.isInstance(shown(rewards)) && shown(rewards).getView() != null
                && ((RecyclerView) shown(rewards).getView().findViewById(R.id.reward_recycleview)).getChildCount() == rows);
        return shown(rewards).getView().findViewById(R.id.reward_recycleview);
    }

    /** Opens Rewards as the user and taps the channel and then the offer, both by position. */
    private static Rewards openOffer(int channel, int offer, Class<? extends Fragment> prize) {
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        // The channel list and the offer list each have two rows; channel 0 is the phone top-up
        // and channel 1 the gift card.
        list(rewards, FragListReward.class, 2).getChildAt(channel).performClick();
        list(rewards, FragListRewardOffers.class, 2).getChildAt(offer).performClick();
        until(() -> prize.isInstance(shown(rewards)) && shown(rewards).getView() != null);
        return rewards;
    }

    private static EditText field(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // A null text only fetches the field, so a test can read its error after a submit.
        if (text != null) {
            field.setText(text);
        }
        return field;
    }

    private static String text(int id) {
        return context().getString(id);
    }

    /** Waits for the MaterialDialog with this title. */
    private static MaterialDialog popup(int title) {
        // The latest dialog may be an older one or dismissed, so the title is checked too.
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && text(title).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the error dialog screen Rewards opens with request 54 and returns its intent. */
    private static Intent errorDialog(Rewards rewards) {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes what it returns, so each call sees the next
        // dialog started.
        until(() -> (next[0] = shadowOf(rewards).getNextStartedActivityForResult()) != null);
        assertEquals(ErrorDialog.class.getName(), next[0].intent.getComponent().getClassName());
        assertEquals(54, next[0].requestCode);
        return next[0].intent;
    }

    /** Submits and goes back while the server is held, so it answers a screen that is gone. */
    private static void submitAndLeave(Rewards rewards, int button) {
        Fragment screen = shown(rewards);
        // While this thread holds the server, the request made by the click gets no answer; the
        // fragment is popped and detached first, and the reply comes after the lock is released.
        synchronized (TestSupport.server()) {
            rewards.findViewById(button).performClick();
            rewards.getSupportFragmentManager().popBackStackImmediate();
            until(() -> screen.getActivity() == null);
        }
    }

    @Test
    public void guestSeesGuestAccessAndItsButtonOpensRegisterForm() {
        user(true, 100);
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        until(() -> shown(rewards) instanceof FragListRewardGuestAccess);

        click(rewards, R.id.rewards_signin);
        until(() -> shown(rewards) instanceof FragRegisterAndRedeem);
    }

    @Test
    public void guestRegistersAndRewardsComesBackForARegisteredUser() {
        user(true, 100);
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        click(rewards, R.id.rewards_signin);
        until(() -> shown(rewards) instanceof FragRegisterAndRedeem);
        // The profile id makes the address unique to this user.
        String mail = "new" + profile.id + "@mail.com";
        field(rewards, R.id.reg_red_et_email, mail);
        field(rewards, R.id.reg_red_et_pass, "abcd");
        field(rewards, R.id.reg_red_et_confirm_pass, "abcd");
        click(rewards, R.id.reg_red_btn_logon);

        // The success dialog appears only after the server and the preferences both hold the new
        // email and password and the guest flag is cleared.
        MaterialDialog done = popup(R.string.success);
        assertEquals(mail, profile.email);
        assertEquals("abcd", profile.password);
        assertEquals(mail, SkillSweetPreferences.getUserMail(rewards));
        assertEquals("abcd", SkillSweetPreferences.getAuthPass(rewards));
        assertFalse(SkillSweetPreferences.isGuest(rewards));

        // Its positive button returns to the channel list, now for a registered user.
        done.getActionButton(DialogAction.POSITIVE).performClick();
        list(rewards, FragListReward.class, 2);
    }

    @Test
    public void registerFormMarksEachBadFieldAndShowsTheServersRefusal() {
        user(true, 100);
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        click(rewards, R.id.rewards_signin);
        until(() -> shown(rewards) instanceof FragRegisterAndRedeem);
        // Each case gives the email, password, confirmation and referral code, the id of the field
        // that must get the error, and that error's text: a mail with no @, a three-character
        // password, a confirmation that differs, and a three-character referral code.
        String[][] cases = {
                {"mail.com", "abcd", "abcd", "", "" + R.id.reg_red_et_email, text(R.string.email_not_valid)},
                {"a@mail.com", "abc", "abc", "", "" + R.id.reg_red_et_pass, text(R.string.password_more_digit)},
                {"a@mail.com", "abcd", "abce", "", "" + R.id.reg_red_et_confirm_pass, text(R.string.password_doesnt_match)},
                {"a@mail.com", "abcd", "abcd", "ABC", "" + R.id.reg_red_et_referral_code, text(R.string.error_referral_length)}};
        for (String[] c : cases) {
            // Errors from the previous case are cleared first, so each check sees only the error
            // from its own submit.
            field(rewards, R.id.reg_red_et_email, c[0]).setError(null);
            field(rewards, R.id.reg_red_et_pass, c[1]).setError(null);
            field(rewards, R.id.reg_red_et_confirm_pass, c[2]).setError(null);
            field(rewards, R.id.reg_red_et_referral_code, c[3]).setError(null);
            click(rewards, R.id.reg_red_btn_logon);
            assertEquals(c[5], String.valueOf(field(rewards, Integer.parseInt(c[4]), null).getError()));
        }
        // No dialog was shown for any of the four cases.
        assertNull(ShadowDialog.getLatestDialog());

        // No profile has this code (0 is not in the server's code alphabet): the server refuses.
        field(rewards, R.id.reg_red_et_referral_code, "000000");
        click(rewards, R.id.reg_red_btn_logon);
        // The refusal comes as a warning dialog; after it the user is still a guest on both sides
        // and goes back to guest access.
        popup(R.string.warning).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(profile.guest);
        assertTrue(SkillSweetPreferences.isGuest(rewards));
        until(() -> shown(rewards) instanceof FragListRewardGuestAccess);
    }

    @Test
    public void registeredUserSeesTheServersChannels() {
        user(false, 100);
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        RecyclerView channels = list(rewards, FragListReward.class, 2);
        assertEquals("Phone Top-up", ((TextView) channels.getChildAt(0).findViewById(R.id.item_rewards_title)).getText().toString());
        assertEquals("Gift Card", ((TextView) channels.getChildAt(1).findViewById(R.id.item_rewards_title)).getText().toString());
        // Two channels: no more-rewards link.
        assertEquals(View.GONE, rewards.findViewById(R.id.more_rewards_layout).getVisibility());
    }

    @Test
    public void expiredTokenStoresTheMarkerAndLeaves() {
        user(false, 100);
        TestSupport.server().expireTokens();
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        until(rewards::isFinishing);
        // Instead of a token the marker string token_expired is stored, and the screen finishes.
        assertEquals("token_expired", SkillSweetPreferences.getToken(rewards));
    }

    @Test
    public void offersTheBalanceCanPayAreEnabledTheOthersDisabledAndGrey() {
        // 600 coins pays for the first offer (Top-up 5, which costs 500) but not for the second.
        user(false, 600);
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        list(rewards, FragListReward.class, 2).getChildAt(0).performClick();
        RecyclerView offers = list(rewards, FragListRewardOffers.class, 2);
        assertEquals(text(R.string.offer_title_top_up), ((TextView) rewards.findViewById(R.id.item_head_rewards_offer_title)).getText().toString());
        assertEquals(text(R.string.offer_sub_title_top_up), ((TextView) rewards.findViewById(R.id.item_head_subtitle_offer)).getText().toString());

        View cheap = offers.getChildAt(0);
        View dear = offers.getChildAt(1);
        assertEquals("Top-up 5", ((TextView) cheap.findViewById(R.id.item_offer_rewards_title)).getText().toString());
        assertTrue(cheap.isEnabled());
        assertFalse(dear.isEnabled());
        // getCurrent() reads the state drawable's active layer: white for an enabled offer, light
        // grey for a disabled one.
        assertEquals(context().getColor(R.color.white), ((ColorDrawable) cheap.getBackground().getCurrent()).getColor());
        assertEquals(context().getColor(R.color.light_grey), ((ColorDrawable) dear.getBackground().getCurrent()).getColor());
    }

    @Test
    public void phonePrizeIsOrderedAndRewardsRebuildsItsList() {
        user(false, 600);
        Rewards rewards = openOffer(0, 0, FragListRewardPrizeMsisdn.class);
        assertEquals("+1", ((TextView) rewards.findViewById(R.id.prize_tv_prefix_msisdn)).getText().toString());
        // The field's hint shows the number format stored from the game config.
        assertEquals("5550001234", field(rewards, R.id.prize_et_msisdn, "5550001234").getHint().toString());
        click(rewards, R.id.prize_btn_submit);

        Intent dialog = errorDialog(rewards);
        assertEquals(text(R.string.success), dialog.getStringExtra(ErrorDialog.EXTRA_TEXT));
        // 600 - 500 = 100 on the server and in preferences, and the stored money count becomes
        // 0.00.
        assertEquals(100, profile.coins);
        assertEquals("100", SkillSweetPreferences.getCoinCount(rewards));
        assertEquals("0.00", SkillSweetPreferences.getMoneyCount(rewards));

        // Confirming the success dialog rebuilds the channel list with an empty back stack.
        shadowOf(rewards).receiveResult(dialog, ErrorDialog.RESULT_BUTTON, null);
        list(rewards, FragListReward.class, 2);
        assertEquals(0, rewards.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void emailPrizeIsOrdered() {
        user(false, 1500);
        Rewards rewards = openOffer(1, 0, FragListRewardPrizeEmail.class);
        field(rewards, R.id.prize_et_email, "me@mail.com");
        click(rewards, R.id.prize_btn_submit);

        assertEquals(text(R.string.success), errorDialog(rewards).getStringExtra(ErrorDialog.EXTRA_TEXT));
        // The first gift-card offer costs 1000: 1500 - 1000 = 500.
        assertEquals(500, profile.coins);
        assertEquals("500", SkillSweetPreferences.getCoinCount(rewards));
    }

    @Test
    public void prizeScreensRefuseBadInputAShortBalanceAndAFailingServer() {
        user(false, 1500);
        Rewards rewards = openOffer(1, 0, FragListRewardPrizeEmail.class);
        // An address with no dot after the @ is refused before any request is made.
        field(rewards, R.id.prize_et_email, "me@mail");
        click(rewards, R.id.prize_btn_submit);
        assertEquals(text(R.string.email_not_valid), String.valueOf(field(rewards, R.id.prize_et_email, null).getError()));
        // Only the next prize request fails, and the screen shows the generic error text.
        TestSupport.server().failNext("rewardPrize");
        field(rewards, R.id.prize_et_email, "me@mail.com");
        click(rewards, R.id.prize_btn_submit);
        assertEquals(text(R.string.somethings_goes_wrong), errorDialog(rewards).getStringExtra(ErrorDialog.EXTRA_TEXT));

        // A new Rewards screen, so this part starts from the channel list again.
        rewards = openOffer(0, 0, FragListRewardPrizeMsisdn.class);
        // Eight digits are refused in the field; the nine digits below pass the field check and
        // reach the server.
        field(rewards, R.id.prize_et_msisdn, "12345678");
        click(rewards, R.id.prize_btn_submit);
        assertEquals(text(R.string.msisdn_not_valid), String.valueOf(field(rewards, R.id.prize_et_msisdn, null).getError()));
        assertEquals(1500, profile.coins);

        // Spent elsewhere since the balance was stored: the server refuses with its message.
        profile.coins = 400;
        field(rewards, R.id.prize_et_msisdn, "123456789");
        click(rewards, R.id.prize_btn_submit);
        // The server's own message becomes the dialog text, and the balance stays at 400 because
        // 400 is less than the 500 the offer costs.
        assertEquals("Your balance is too low for Top-up 5", errorDialog(rewards).getStringExtra(ErrorDialog.EXTRA_TEXT));
        assertEquals(400, profile.coins);
    }

    @Test
    public void aFailingChannelListEndsTheLoadingAndShowsTheError() {
        user(false, 100);
        TestSupport.server().failNext("rewardsChannelList");
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        // The failed load writes Error into the empty view and dismisses the loading dialog.
        until(() -> "Error".equals(((TextView) rewards.findViewById(R.id.empty_list)).getText().toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expiredTokenAnsweredAfterRewardsClosedStillStoresTheMarker() {
        user(false, 100);
        TestSupport.server().expireTokens();
        // The server answers only once it is let go, after the screen is gone.
        synchronized (TestSupport.server()) {
            // The whole lifecycle ends while the server is held, so the expired-token reply
            // reaches a destroyed activity.
            Robolectric.buildActivity(Rewards.class).setup().pause().stop().destroy();
        }
        until(() -> "token_expired".equals(SkillSweetPreferences.getToken(context())));
    }

    @Test
    public void prizeRepliesAfterLeavingTheScreenStillStoreTheBalance() {
        user(false, 1500);
        Rewards mail = openOffer(1, 0, FragListRewardPrizeEmail.class);
        field(mail, R.id.prize_et_email, "me@mail.com");
        submitAndLeave(mail, R.id.prize_btn_submit);
        Rewards phone = openOffer(0, 0, FragListRewardPrizeMsisdn.class);
        field(phone, R.id.prize_et_msisdn, "123456789");
        submitAndLeave(phone, R.id.prize_btn_submit);
        // Both replies reach screens that are gone and still store the new balance.
        until(() -> "0".equals(SkillSweetPreferences.getCoinCount(context())));
        // 1500 - 1000 (gift card) - 500 (top-up) = 0, both on the server and in preferences.
        assertEquals(0, profile.coins);
    }

    @Test
    public void registrationAnsweredAfterLeavingIsStillStored() {
        user(true, 100);
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        click(rewards, R.id.rewards_signin);
        until(() -> shown(rewards) instanceof FragRegisterAndRedeem);
        field(rewards, R.id.reg_red_et_email, "new" + profile.id + "@mail.com");
        field(rewards, R.id.reg_red_et_pass, "abcd");
        field(rewards, R.id.reg_red_et_confirm_pass, "abcd");
        submitAndLeave(rewards, R.id.reg_red_btn_logon);
        // The registration reply comes after the form is popped, yet the guest flag is still
        // cleared and the password stored.
        until(() -> !SkillSweetPreferences.isGuest(context()));
        assertEquals("abcd", SkillSweetPreferences.getAuthPass(context()));
    }
}
