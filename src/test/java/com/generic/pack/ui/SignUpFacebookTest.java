/*
 * Robolectric tests of the SignUpFacebook sign-up and sign-in forms against the stub server.
 * open() builds the activity. fill() types text i into id i and clicks the last id. leave() does
 * the same and then destroys the activity, to check what survives answers that arrive after the
 * screen is gone. next() polls for the intent the screen starts. Tests assert on preferences,
 * server profiles and history, dialogs and started intents.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.api.bean.resp.BeanActionUserUpdateResponse;
import com.generic.pack.ui.fragment.FragSignIn;
import com.generic.pack.ui.fragment.FragSignUpWithFacebook;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpFacebookTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestSupport.server();
        ctx = TestSupport.context();
    }

    private SignUpFacebook open(Intent intent) {
        return Robolectric.buildActivity(SignUpFacebook.class, intent).setup().get();
    }

    /** Types into the views with the given ids, clicks the last id and runs the looper. */
    private static void fill(SignUpFacebook a, int[] ids, String... texts) {
        // The loop runs over texts, not ids, so ids without a text are skipped, except the last
        // id, which is always clicked.
        for (int i = 0; i < texts.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
        a.findViewById(ids[ids.length - 1]).performClick();
        until(() -> true);
    }

    /**
     * Field order matters: badInputShowsErrorOnFieldAndSendsNothing reads the error for case i
     * from SIGN_UP[i]. The last entry of both arrays is the submit button.
     */
    private static final int[] SIGN_UP = {R.id.signup_et_email, R.id.signup_et_pass, R.id.signup_et_confirm_pass,
            R.id.signup_et_referral_code, R.id.signup_btn_submit};
    private static final int[] SIGN_IN = {R.id.reg_red_et_email, R.id.reg_red_et_pass, R.id.signin_btn_logon};

    /**
     * Opens the screen with the intent (on the sign-in form if asked), types into the ids, clicks
     * the last id and closes the screen: at once, or once the condition holds.
     */
    private static void leave(Intent intent, boolean signIn, BooleanSupplier first, int[] ids, String... texts) {
        // The controller is kept so the activity can later be driven through pause, stop and
        // destroy.
        ActivityController<SignUpFacebook> c = Robolectric.buildActivity(SignUpFacebook.class, intent).setup();
        SignUpFacebook a = c.get();
        // The screen opens on the sign-up form, so sign-in first switches forms and waits for the
        // logon button to exist.
        if (signIn) {
            a.findViewById(R.id.log_or_sign_already_reg_btn).performClick();
            until(() -> a.findViewById(R.id.signin_btn_logon) != null);
        }
        for (int i = 0; i < texts.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
        a.findViewById(ids[ids.length - 1]).performClick();
        // A null condition closes the screen right after the click, before any answer can arrive.
        if (first != null) {
            until(first);
        }
        // After destroy, any pending answer reaches a closed screen, and the tests then check what
        // it still stored.
        c.pause().stop().destroy();
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so the lambda saves it in this
        // one-element array instead of fetching it again.
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signUpRegistersGuestCallsUrlAndShowsReward() {
        int id = TestSupport.newUser();
        // Opened by the main screen's registration offer, with its link, coins and icon.
        MainActivityGeneric home = Robolectric.buildActivity(MainActivityGeneric.class).setup().get();
        // The register offer becomes visible only once the main screen has loaded it, so the click
        // waits for that.
        until(() -> home.findViewById(R.id.offer_reg).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.item_install_play_btn_reg).performClick();
        Intent offer = next(home);
        // Clearing the token means the sign-up must authenticate again before it submits.
        SkillSweetPreferences.setToken(ctx, null);
        // nanoTime keeps each mail unique on the shared stub server.
        String mail = "new" + System.nanoTime() + "@mail.com";
        // Built from the server's base URL; checked later against the iconUrl extra passed on to
        // the main screen.
        String icon = TestSupport.server().url() + "/img/register_offer.png";
        SignUpFacebook a = open(offer);
        fill(a, SIGN_UP, mail, "pass1", "pass1", "");

        // A successful sign-up starts MainActivityGeneric and stores the token, mail and password
        // locally. It also clears the guest flag both locally and on the server profile.
        Intent main = next(a);
        assertEquals(MainActivityGeneric.class.getName(), main.getComponent().getClassName());
        assertNotNull(SkillSweetPreferences.getToken(ctx));
        assertEquals(mail, SkillSweetPreferences.getUserMail(ctx));
        assertEquals("pass1", SkillSweetPreferences.getAuthPass(ctx));
        assertFalse(SkillSweetPreferences.isGuest(ctx));
        StubServer.Profile p = TestSupport.server().profile(id);
        assertEquals(mail, p.email);
        assertFalse(p.guest);
        // The test expects a history entry for this profile with idGame 1003.
        assertTrue(TestSupport.server().history().stream().anyMatch(e -> e.profile == id && e.idGame == 1003));

        // Starting the main screen with the forwarded intent shows the reward dialog. Its second
        // child text joins dialog_body_ok_1, " 300 " and dialog_body_ok_3.
        Robolectric.buildActivity(MainActivityGeneric.class, main).setup();
        MaterialDialog reward = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(icon, main.getStringExtra("iconUrl"));
        assertEquals(ctx.getString(R.string.dialog_body_ok_1) + " 300 " + ctx.getString(R.string.dialog_body_ok_3),
                ((TextView) ((ViewGroup) reward.getCustomView()).getChildAt(1)).getText().toString());
    }

    @Test
    public void closingBeforeTheCallUrlAnswersKeepsTheAccount() {
        List<Runnable> fetches = new ArrayList<>();
        // Async tasks are collected here instead of run, so the test decides when the call-URL
        // request runs: after the screen has been destroyed.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        Intent withUrl = new Intent(ctx, SignUpFacebook.class).putExtra("callUrl", TestSupport.server().url());
        TestSupport.newUser();
        String mail = "c" + System.nanoTime() + "@mail.com";
        // The screen closes once a task is queued. Running that task afterwards must still finish
        // the account: the guest flag clears and the mail is stored.
        leave(withUrl, false, () -> !fetches.isEmpty(), SIGN_UP, mail, "pass1", "pass1", "");
        fetches.remove(0).run();
        until(() -> !SkillSweetPreferences.isGuest(ctx));
        assertEquals(mail, SkillSweetPreferences.getUserMail(ctx));

        // The second round repeats the check through sign-in with an already registered account.
        String signedUp = SplashScreenTest.register(TestSupport.newUser(), "secret");
        leave(withUrl, true, () -> !fetches.isEmpty(), SIGN_IN, signedUp, "secret");
        // Only the sign-in's answer to the call URL clears it now.
        SkillSweetPreferences.setGuest(ctx, true);
        fetches.remove(0).run();
        until(() -> !SkillSweetPreferences.isGuest(ctx));
    }

    @Test
    public void signInAnswersAfterClosingAreKeptOrDropped() {
        String mail = SplashScreenTest.register(TestSupport.newUser(), "secret");
        Intent intent = new Intent(ctx, SignUpFacebook.class);
        // A failed authenticate, a good one whose token is kept, then the log-in itself.
        SkillSweetPreferences.setToken(ctx, null);
        // Only the first of the three authenticate calls fails. The wait for a token confirms the
        // second one's answer was stored after its screen closed.
        TestSupport.server().failNext("authenticate");
        leave(intent, true, null, SIGN_IN, mail, "secret");
        leave(intent, true, null, SIGN_IN, mail, "secret");
        until(() -> SkillSweetPreferences.getToken(ctx) != null);
        leave(intent, true, null, SIGN_IN, mail, "secret");
        // Even with every screen closed, the latest dialog must end up no longer showing.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpAnswersAfterClosingAreKeptOrDropped() {
        TestSupport.newUser();
        Intent intent = new Intent(ctx, SignUpFacebook.class);
        // An authenticate whose token is kept, then an update the server refuses (unknown code).
        SkillSweetPreferences.setToken(ctx, null);
        // Each round uses a fresh mail. Waiting for the token between them lets the second round
        // go past authenticate to the update.
        leave(intent, false, null, SIGN_UP, "d" + System.nanoTime() + "@mail.com", "pass1", "pass1", "000000");
        until(() -> SkillSweetPreferences.getToken(ctx) != null);
        leave(intent, false, null, SIGN_UP, "d" + System.nanoTime() + "@mail.com", "pass1", "pass1", "000000");
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void badInputShowsErrorOnFieldAndSendsNothing() {
        int id = TestSupport.newUser();
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        // Case i breaks exactly one rule (mail format, password length, password match, referral
        // length), in the same order as messages and as the fields in SIGN_UP.
        String[][] cases = {{"bad.mail", "pass1", "pass1", ""}, {"a@mail.com", "abc", "abc", ""},
                {"a@mail.com", "pass1", "pass2", ""}, {"a@mail.com", "pass1", "pass1", "ABCDE"}};
        int[] messages = {R.string.email_not_valid, R.string.password_more_digit, R.string.password_doesnt_match,
                R.string.error_referral_length};
        for (int i = 0; i < cases.length; i++) {
            fill(a, SIGN_UP, cases[i]);
            assertEquals(ctx.getString(messages[i]), ((EditText) a.findViewById(SIGN_UP[i])).getError().toString());
        }
        // submit shows its progress dialog before it sends.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(TestSupport.server().profile(id).email);
    }

    @Test
    public void mailWithLongTopLevelDomainPasses() {
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        // The four-letter domain must pass. The password "abc" is chosen to fail, so that a set
        // password error proves validation got past the mail.
        fill(a, SIGN_UP, "a@mail.info", "abc", "abc", "");
        // Without a stored token the check runs once authenticate has answered.
        until(() -> ((EditText) a.findViewById(R.id.signup_et_pass)).getError() != null);
        assertNull(((EditText) a.findViewById(R.id.signup_et_email)).getError());
        assertEquals(ctx.getString(R.string.password_more_digit), ((EditText) a.findViewById(R.id.signup_et_pass)).getError().toString());
    }

    @Test
    public void updateAnswerWithoutErrorCodeGivesEmptyCode() {
        // Both response shapes, parsed with Gson and without an error code, must yield an empty
        // string rather than null.
        assertEquals("", new Gson().fromJson("{\"userPasswordUpdate\":{\"result\":{\"status\":true}}}",
                BeanActionUserUpdateResponse.class).getErrorCode());
        assertEquals("", new Gson().fromJson("{\"userUpdate\":{\"result\":{\"status\":true}}}",
                BeanActionUserUpdateResponse.class).getErrorCode());
    }

    @Test
    public void refusedSignUpShowsWarning() {
        int id = TestSupport.newUser();
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        // A code the server never hands out.
        fill(a, SIGN_UP, "r" + System.nanoTime() + "@mail.com", "pass1", "pass1", "000000");
        // The server's refusal shows up only as a showing MaterialDialog titled with
        // R.string.warning, so the wait checks for all of that.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView() != null
                && ctx.getString(R.string.warning).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        // The refused sign-up leaves the server profile without a mail and the device still a
        // guest.
        assertNull(TestSupport.server().profile(id).email);
        assertTrue(SkillSweetPreferences.isGuest(ctx));
    }

    @Test
    public void signInOpensMainWithProfileStored() {
        int id = TestSupport.newUser();
        String mail = SplashScreenTest.register(id, "secret");
        // A new device and cleared preferences mean the stored id can only come from the sign-in
        // answer.
        TestSupport.newDevice();
        SkillSweetPreferences.clear(ctx);
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        a.findViewById(R.id.log_or_sign_already_reg_btn).performClick();
        until(() -> a.findViewById(R.id.signin_btn_logon) != null);
        fill(a, SIGN_IN, mail, "secret");

        assertEquals(MainActivityGeneric.class.getName(), next(a).getComponent().getClassName());
        assertEquals(id, SkillSweetPreferences.getIdProfile(ctx));
        assertEquals(mail, SkillSweetPreferences.getUserMail(ctx));
        assertFalse(SkillSweetPreferences.isGuest(ctx));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndClearsPreferences() {
        String mail = SplashScreenTest.register(TestSupport.newUser(), "secret");
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        a.findViewById(R.id.log_or_sign_already_reg_btn).performClick();
        until(() -> a.findViewById(R.id.signin_btn_logon) != null);
        fill(a, SIGN_IN, mail, "wrong");

        // A wrong password starts ErrorDialog with the server's message, and the token and profile
        // id are reset, the id to -1.
        Intent error = next(a);
        assertEquals(ErrorDialog.class.getName(), error.getComponent().getClassName());
        ErrorDialog dialog = Robolectric.buildActivity(ErrorDialog.class, error).setup().get();
        assertEquals("Wrong e-mail or password", ((TextView) dialog.findViewById(R.id.error_dialog_text)).getText().toString());
        assertNull(SkillSweetPreferences.getToken(ctx));
        assertEquals(-1, SkillSweetPreferences.getIdProfile(ctx));
    }

    @Test
    public void newUserLinkOpensSignUpForm() {
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        a.findViewById(R.id.log_or_sign_already_reg_btn).performClick();
        // The new-user link must swap the container back from FragSignIn to
        // FragSignUpWithFacebook.
        until(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragSignIn);
        a.findViewById(R.id.signin_tv_new_user).performClick();
        until(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragSignUpWithFacebook);
    }

    @Test
    public void guestOpensMainAndClosesSignUp() {
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        a.findViewById(R.id.log_or_sign_guest_btn).performClick();
        // The guest button starts the main screen and finishes the sign-up screen.
        assertEquals(MainActivityGeneric.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void facebookButtonIsBuiltAndHidden() {
        SignUpFacebook a = open(new Intent(ctx, SignUpFacebook.class));
        // The Facebook button exists in the layout but is set to GONE.
        assertEquals(View.GONE, a.findViewById(R.id.login_button_facebook).getVisibility());
    }
}
