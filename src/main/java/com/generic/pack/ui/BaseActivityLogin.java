package com.generic.pack.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the sign-in and sign-up screen.
 */
public class BaseActivityLogin extends AppCompatActivity {
}
