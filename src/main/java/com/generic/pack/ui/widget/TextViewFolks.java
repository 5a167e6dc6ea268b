/*
 * Adds no behaviour to TextView. The three constructors only forward, so it can be created in code
 * or inflated from XML, with or without a style attribute.
 */
package com.generic.pack.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView; layouts and TextViewFolksOffer build on it.
 */
public class TextViewFolks extends TextView {

    public TextViewFolks(Context context) {
        super(context);
    }

    public TextViewFolks(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFolks(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
