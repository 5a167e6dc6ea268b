package com.generic.pack.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens opened from the main screen. The theme gives them the action bar; each
 * subclass turns on Up and handles android.R.id.home itself.
 */
public class BaseChildActivity extends AppCompatActivity {
}
