/*
 * Shows one offer as a row that is enabled when the stored balance in the chosen currency covers
 * its cost, with its image grayed out when it costs more. bind records the offer, cancels the
 * previous grayscale task, points GrayscaleIfUnaffordable at the new offer, starts the image load
 * and sets the texts and enabled state. When the image arrives, an Rx chain grays it or passes it
 * through and hands it to onNext. setStatusItem and call read the same preferences with opposite
 * comparisons.
 */
package com.generic.pack.ui.adapter.recycleview.rewards;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Row for one offer. It is its own Observer for the processed icon, and it is enabled only when
 * the stored balance covers the offer's cost.
 */
public class RewardsOfferItemLayout extends RelativeLayout implements Observer<Bitmap> {


    @InjectView(R.id.item_offer_rewards_description)
    TextView tvDescription;

    @InjectView(R.id.item_offer_rewards_title)
    TextView tvTitle;

    @InjectView(R.id.item_offer_rewards_image)
    ImageView icon;

    /**
     * One GrayscaleIfUnaffordable per view, created in every constructor. bind only swaps the
     * offer it checks.
     */
    GrayscaleIfUnaffordable function;

    BeanRewardsChannelListResponse.Result.ADatum.Offer offer;

    /**
     * The pending grayscale task of the offer last bound, dropped when the row is bound again.
     */
    Subscription subscription;

    private void init(){
        // The function holds the context only through a WeakReference, and call returns the bitmap
        // unchanged once that context is gone.
        function = new GrayscaleIfUnaffordable(getContext());
    }


    public RewardsOfferItemLayout(Context context) {
        super(context);
        init();
    }


    public RewardsOfferItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RewardsOfferItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bind(final BeanRewardsChannelListResponse.Result.ADatum.Offer offer) {
        this.offer =offer;
        // Unsubscribing drops the earlier offer's pending result so a rebound row does not receive
        // an old image; on the first bind subscription is still null.
        if (subscription != null) subscription.unsubscribe();
        icon.setImageResource(SkillUtils.Drawable.getRewardResId(getContext()));

        // Set before the load starts, because call reads the offer only when the bitmap arrives.
        function.setOffer(offer);
        // the loaded image is grayed out off the main thread when the offer is not affordable
        ImageLoader.getInstance().displayImage(offer.getOfferUrlImage(), icon, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // GrayscaleIfUnaffordable runs on the computation scheduler. The result is
                // delivered on the main thread, where onNext may touch the ImageView.
                subscription = Observable.just(loadedImage).map(function)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RewardsOfferItemLayout.this);
            }

        });

        tvDescription.setText(offer.getOfferDescription());
        tvTitle.setText(offer.getOfferName());

        // Runs on every bind, so the enabled state reflects the balance at bind time, not when the
        // image finishes.
        setStatusItem(offer);

    }

    public BeanRewardsChannelListResponse.Result.ADatum.Offer getOffer() {
        return offer;
    }

    void setStatusItem(BeanRewardsChannelListResponse.Result.ADatum.Offer offer) {

        // A null or non-numeric balance string makes Float.valueOf throw; the exception is printed
        // and the row ends up disabled.
        try {
            // Balances are stored as strings and parsed with Float.valueOf. The cost must not
            // exceed the balance: cost 5.0 against "5.0" enables the row, cost 5.5 does not.
            if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(getContext()).equals("cash") &&
                    offer.getRewardsCashCost() <= Float.valueOf(SkillUtils.SkillSweetPreferences.getMoneyCount(getContext()))) {
                AcoLog.i("RewardsOfferItemLayout", "Cost is " + offer.getRewardsCashCost() + " and available money is " + Float.valueOf(SkillUtils.SkillSweetPreferences.getMoneyCount(getContext())));
                this.setEnabled(true);
                return;
            } else if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(getContext()).equals("coins") &&
                    offer.getRewardsCoinsCost() <= Float.valueOf(SkillUtils.SkillSweetPreferences.getCoinCount(getContext()))) {
                AcoLog.i("RewardsOfferItemLayout", "Cost is " + offer.getRewardsCoinsCost() + " and available money is " + Float.valueOf(SkillUtils.SkillSweetPreferences.getCoinCount(getContext())));
                this.setEnabled(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the currency is neither cash nor coins, the cost exceeds the balance, or
        // the check threw.
        this.setEnabled(false);
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Bitmap bitmap) {
        // Called on the main thread through observeOn, and replaces the loader's image with the
        // processed one.
        icon.setImageBitmap(bitmap);
    }

    /**
     * Maps a bitmap to a grayscale copy when the offer costs more than the balance in the current
     * currency; otherwise it returns the same bitmap.
     */
    static class GrayscaleIfUnaffordable implements Func1<Bitmap, Bitmap> {

        WeakReference<Context> ctx;
        BeanRewardsChannelListResponse.Result.ADatum.Offer offer;

        public GrayscaleIfUnaffordable(Context ctx) {
            this.ctx = new WeakReference<Context>(ctx);
        }

        public void setOffer(BeanRewardsChannelListResponse.Result.ADatum.Offer offer) {
            this.offer = offer;
        }

        @Override
        public Bitmap call(Bitmap bitmap) {
            try {
                // Once the context has been collected, get returns null and the bitmap is returned
                // as it came.
                if (ctx != null && ctx.get() != null) {

                    // Strictly greater: cost 5.0 against a balance of 5.0 stays in colour, while
                    // cost 5.5 is grayed.
                    if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(ctx.get()).equals("cash") &&
                            offer.getRewardsCashCost() > Float.valueOf(SkillUtils.SkillSweetPreferences.getMoneyCount(ctx.get()))) {
                        return SkillUtils.Drawable.process(bitmap, SkillUtils.Drawable.getGrayscaleColorMatrix());
                    } else if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(ctx.get()).equals("coins") &&
                            offer.getRewardsCoinsCost() > Float.valueOf(SkillUtils.SkillSweetPreferences.getCoinCount(ctx.get()))) {
                        return SkillUtils.Drawable.process(bitmap, SkillUtils.Drawable.getGrayscaleColorMatrix());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Affordable offers, other currencies, a lost context and any exception all end here
            // with the input bitmap.
            return bitmap;
        }
    }
}
