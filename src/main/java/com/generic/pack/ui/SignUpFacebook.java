/*
 * Starts the sign-up flow with the callUrl, coins and iconUrl extras from the launching intent and
 * routes widget taps from its fragments. Taps push a sign-up or sign-in fragment onto
 * BACK_STACK_NAME, or, for the guest button, open the main activity and finish this one. Error
 * dialogs are shown only for request codes 56 and 59, and in that case the stored preferences are
 * cleared.
 */
package com.generic.pack.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.MenuItem;
import android.view.View;

import com.generic.pack.R;
import com.generic.pack.ui.fragment.FragSignIn;
import com.generic.pack.ui.fragment.FragSignUpWithFacebook;
import com.generic.pack.ui.listener.OnDialogListener;
import com.generic.pack.utils.FragmentHandler;
import com.generic.pack.utils.SkillUtils;

public class SignUpFacebook extends BaseActivityLogin implements OnDialogListener {
    public static String BACK_STACK_NAME = "back_stack";
    String callUrl, coins, iconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_sign_up);
        Intent intent = getIntent();
        // Each extra is null when the intent lacks it and is passed on unchanged.
        callUrl = intent.getStringExtra("callUrl");
        coins = intent.getStringExtra("coins");
        iconUrl = intent.getStringExtra("iconUrl");

        // The first fragment is added once; on recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            FragmentHandler.addFragmentInBackStack(getSupportFragmentManager(), null, FragSignUpWithFacebook.TAG,
                    FragSignUpWithFacebook.newInstance(callUrl, coins, iconUrl), R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void clickWidgetOnFragment(View view) {
        switch (view.getId()) {
            // This button and the new-user link both open a sign-up form with empty arguments, not
            // the intent's extras.
            case R.id.invite_f_btn_sms:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSignUpWithFacebook.TAG, FragSignUpWithFacebook.newInstance("", "", ""), R.id.container);
                break;
            case R.id.log_or_sign_guest_btn:
                SkillUtils.startSkillActivity(this, MainActivityGeneric.class);
                // Finished after the main activity starts, so back does not return to sign-up.
                finish();
                break;
            case R.id.signin_tv_new_user:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSignUpWithFacebook.TAG, FragSignUpWithFacebook.newInstance("", "", ""), R.id.container);
                break;
            // Both sign-in buttons open the sign-in form with callUrl and an empty second
            // argument.
            case R.id.log_or_sign_already_reg_btn:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSignIn.TAG, FragSignIn.newInstance(callUrl, ""), R.id.container);
                break;
            case R.id.log_or_sign_signin:
                FragmentHandler.addFragmentInBackStackWithAnimation(getSupportFragmentManager(),
                        BACK_STACK_NAME, FragSignIn.TAG, FragSignIn.newInstance(callUrl, ""), R.id.container);
                break;
        }

    }

    @Override
    public void showDialogErrorCall(String textMessage, String btnText, @DrawableRes int resourceDrawable, int requestCode) {
        // Other request codes are ignored and show no dialog.
        if (requestCode == 56 || requestCode == 59) {
            // The dialog is started with request code 53 rather than the incoming one, and
            // preferences are cleared right after it is started.
            SkillUtils.showDialogError(this, textMessage, btnText, resourceDrawable, 53);
            SkillUtils.SkillSweetPreferences.clear(this);
        }
    }
}
