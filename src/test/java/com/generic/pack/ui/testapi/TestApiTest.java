/*
 * Robolectric tests of the TestApi activity, whose ViewPager holds a page per API call. Each page
 * has a button that sends its call and a view showing the stored token, a blank line and the JSON
 * answer. page() brings a page up and send() taps it and reads back the message; both use the
 * activity in screen, which each test sets first.
 */
package com.generic.pack.ui.testapi;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.api.bean.resp.BeanActionCreateUserResponse;
import com.generic.pack.utils.SkillUtils.SkillSweetPreferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestApiTest {

    private TestApi screen;

    @Test
    public void eachPageSendsItsCallAndShowsTheTokenAndTheAnswer() {
        TestSupport.server();
        String mail = TestSupport.newDevice() + "@example.com";
        screen = Robolectric.buildActivity(TestApi.class).setup().get();

        assertEquals("Authenticated", send(0, R.id.login_tv_res));
        assertEquals("Authenticated", send(1, R.id.login_tv_res));
        assertEquals("Token still valid", send(2, R.id.create_user_tv_res));
        // The registration form, filled in, makes this device's profile with the mail and password.
        View form = page(6);
        ((EditText) form.findViewById(R.id.reg_et_email)).setText(mail);
        ((EditText) form.findViewById(R.id.reg_et_pass)).setText("secret1");
        // Page 6 runs before pages 3 to 5 because their answers here need the profile it makes;
        // page 5 then finds that this device already has one.
        assertEquals("Profile created", send(6, R.id.create_user_tv_res));
        assertEquals(mail, TestSupport.server().profiles().get(TestSupport.server().profiles().size() - 1).email);
        assertEquals("OK", send(3, R.id.create_user_tv_res));
        assertEquals("OK", send(4, R.id.create_user_tv_res));
        assertEquals("Profile already exists", send(5, R.id.create_user_tv_res));
    }

    @Test
    public void answersAfterClosingKeepTheTokenAndShowNothing() {
        TestSupport.server();
        TestSupport.newUser();
        // Pages 6 to 3 get "Token expired"; 2 renews the token, 1 and 0 authenticate anew.
        TestSupport.server().expireTokens();
        // Each page gets a fresh activity that is paused, stopped and destroyed right after the
        // tap, so its answer arrives after closing.
        for (int position = 6; position >= 0; position--) {
            String token = SkillSweetPreferences.getToken(TestSupport.context());
            ActivityController<TestApi> c = Robolectric.buildActivity(TestApi.class).setup();
            screen = c.get();
            page(position).findViewById(R.id.btn_expired).performClick();
            c.pause().stop().destroy();
            // Pages 2 to 0 renew or replace the token, so waiting for it to differ from the value
            // read before the tap shows the answer was still stored after destroy.
            if (position <= 2) {
                until(() -> !token.equals(SkillSweetPreferences.getToken(TestSupport.context())));
            }
        }
    }

    @Test
    public void createUserAnswerWithoutStatusOrProfileIdReadsAsFailure() {
        BeanActionCreateUserResponse answer = new Gson().fromJson(
                "{\"result\":{\"message\":\"Error\"},\"userCreate\":{\"result\":{\"aData\":{}}}}", BeanActionCreateUserResponse.class);
        // A missing status must read as false and a missing id_profile as -1.
        assertFalse(answer.getStatus());
        assertEquals(-1, answer.getIdProfile());
    }

    /** The view of the page, once the pager shows it. */
    private View page(int position) {
        ((ViewPager) screen.findViewById(R.id.test_api_pager)).setCurrentItem(position, false);
        // Idling the main looper lets the pager attach the page's fragment, found by the tag
        // FragmentPagerAdapter gives it from pager id and position.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.test_api_pager + ":" + position).getView();
    }

    /**
     * Taps the page's button and returns the server's message from the result, which starts with
     * the stored token.
     */
    private String send(int position, int resultId) {
        View page = page(position);
        TextView result = (TextView) page.findViewById(resultId);
        page.findViewById(R.id.btn_expired).performClick();
        until(() -> result.length() > 0);
        String text = result.getText().toString();
        String token = SkillSweetPreferences.getToken(screen);
        // The token is read after the answer, so the text must start with the token the call left
        // stored.
        assertTrue(text, token != null && text.startsWith(token + "\n\n"));
        // (?s) lets .*? cross the blank line and keeps the first "message" value:
        // "tok\n\n{\"result\":{\"status\":true,\"message\":\"OK\"}}" gives "OK". Without a match,
        // the whole text is returned.
        return text.replaceAll("(?s).*?\"message\":\"([^\"]*)\".*", "$1");
    }
}
