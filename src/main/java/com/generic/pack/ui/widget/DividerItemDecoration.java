package com.generic.pack.ui.widget;

import android.content.Context;

/**
 * Draws the theme's list divider between the rows of a RecyclerView.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    /**
     * @param orientation 1 (vertical) for a vertical list, 0 (horizontal) for a horizontal one.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
