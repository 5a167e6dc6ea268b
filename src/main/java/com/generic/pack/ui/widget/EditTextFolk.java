/*
 * Adds no behaviour to EditText. The three constructors only forward, so the view can be created
 * in code or inflated from XML, with or without a style attribute.
 */
package com.generic.pack.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText, used by the referral code screen.
 */
public class EditTextFolk extends EditText {

    public EditTextFolk(Context context) {
        super(context);
    }

    public EditTextFolk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextFolk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
