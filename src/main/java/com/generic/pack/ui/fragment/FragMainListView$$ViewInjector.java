/*
 * Binds the view with id act_bar_coins into the fragment's tvCoinsCash field through ButterKnife's
 * Finder, which fails when the view is absent; reset sets that field back to null.
 */
package com.generic.pack.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.generic.pack.R;

public class FragMainListView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, FragMainListView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_bar_coins, "field 'tvCoinsCash'");
        target.tvCoinsCash = (TextView) view;
    }

    public static void reset(FragMainListView target) {
        target.tvCoinsCash = null;
    }
}
