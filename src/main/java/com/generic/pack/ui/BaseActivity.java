package com.generic.pack.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.generic.pack.ui.widget.LayoutCashCoins;

/**
 * Base of the main screen: an action bar with the home button, used by the drawer toggle, and the
 * coins widget at its end.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Puts a LayoutCashCoins in the action bar as its custom view. The widget shows the coins
     * stored in the preferences, so the value passed here is not shown.
     */
    public void actionBarDecorator(String coins) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(new LayoutCashCoins(this), new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
