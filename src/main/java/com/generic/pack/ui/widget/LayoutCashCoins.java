package com.generic.pack.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanUserWallet;
import com.generic.pack.api.bean.resp.BeanUserWalletResponse;
import com.generic.pack.utils.SkillUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The coins shown in the action bar. A wallet answer, to whichever instance it is delivered, is
 * stored in the preferences, and every shown instance follows the stored value.
 */
public class LayoutCashCoins extends LinearLayout implements Observer<BeanUserWalletResponse>,
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    SkillSweetApiClient skillSweetApiClient;

    private final TextView tvCoins;
    private final View progressBar;

    public LayoutCashCoins(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_cash_coins, this);
        tvCoins = (TextView) findViewById(R.id.act_bar_coins);
        progressBar = findViewById(R.id.act_bar_coins_progress);
        ((SkillApp) context.getApplicationContext()).getAppComponent().inject(this);
        showCoins();
    }

    /**
     * Shows a progress bar in place of the count until the next wallet answer or error.
     */
    public void showProgressBarCoins() {
        tvCoins.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    private void showCoins() {
        progressBar.setVisibility(GONE);
        tvCoins.setVisibility(VISIBLE);
        tvCoins.setText(SkillUtils.SkillSweetPreferences.getCoinCount(getContext()));
    }

    /**
     * Once shown, follows the stored coins and asks the server for the current wallet.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkillUtils.SkillSweetPreferences.registerListener(this, getContext());
        showCoins();
        skillSweetApiClient.userWalletRxJava(new BeanUserWallet(getContext()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        SkillUtils.SkillSweetPreferences.unRegisterListener(this, getContext());
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        showCoins();
    }

    @Override
    public void onCompleted() {
    }

    /**
     * A failed request leaves the stored coins as they were.
     */
    @Override
    public void onError(Throwable e) {
        showCoins();
    }

    @Override
    public void onNext(BeanUserWalletResponse beanUserWalletResponse) {
        // Only an answer without error carries the balances.
        if (beanUserWalletResponse.getResult() != null
                && Integer.valueOf(1).equals(beanUserWalletResponse.getResult().getErrorCode())) {
            SkillUtils.SkillSweetPreferences.setCoinCount(getContext(), beanUserWalletResponse.getCoinBalance());
            SkillUtils.SkillSweetPreferences.setMoneyCount(getContext(), beanUserWalletResponse.getCashBalance());
        }
        showCoins();
    }
}
