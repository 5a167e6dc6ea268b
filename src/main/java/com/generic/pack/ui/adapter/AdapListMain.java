/*
 * Turns a list of reward game items into card rows, each with a title, description, background
 * image, reward texts and an install/play button. getView inflates a row only when no recycled
 * view is given and keeps the row's view holder in the view's tag. On every call it then binds the
 * item's data and click listener. The reward amount and icon shown depend on the stored rewards
 * currency preference and the item's module type. onClick requests a redirect for the package
 * stored in a clicked view's tag and starts the install-or-play action with the returned URL.
 */
package com.generic.pack.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.generic.pack.Config;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.bean.req.RewardsRedirect;
import com.generic.pack.api.bean.resp.RewardsRedirectResponse;
import com.generic.pack.bean.ui.ItemMainAdapter;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdapListMain extends ArrayAdapter<ItemMainAdapter> implements View.OnClickListener {
    /**
     * Holder of the row bound by the latest getView call; every call overwrites it, so it does not
     * track any single row.
     */
    private HolderMainItem item;

    public AdapListMain(Context context, int resource) {
        super(context, resource);
        init();
    }



    public AdapListMain(Context context, int resource, List<ItemMainAdapter> objects) {
        super(context, resource, objects);
        init();
    }

    /**
     * Decodes the jelly_blast drawable once per adapter into bitmap; both constructors call it
     * after the superclass has set the context that getContext returns.
     */
    public void init() {
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.jelly_blast);
    }

    private static final int CORNER_RADIUS = 8;
    private static final int MARGIN = 12;
    private Bitmap bitmap;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /* Data item */
        final ItemMainAdapter itemMainAdapter = getItem(position);

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is built once and stored as the tag; recycled rows reuse that holder and skip the
        // view lookups.
        if (convertView == null) {

            convertView = View.inflate(getContext(), R.layout.item_main_listcard_layout_with_btn, null);
            item = new HolderMainItem(convertView);

            // On releases before Lollipop, the card's layout params are replaced with full width,
            // content height and zero margins.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CardView cv = (CardView) convertView.findViewById(R.id.item_card);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                cv.setLayoutParams(lp);
            }

            convertView.setTag(item);
        } else {
            item = (HolderMainItem) convertView.getTag();
        }

        // Data and listener are bound on every call, for new and recycled rows alike, so the row
        // always shows the item at this position.
        item.setData(itemMainAdapter, getContext());
        item.setListener(convertView, getContext(), itemMainAdapter);

        return convertView;
    }

    @Override
    public void onClick(final View v) {
        // The package id comes from the view's package_tag, which setData stores on the
        // install/play button. The request runs on the computation scheduler and its result is
        // delivered on the main thread, where the install-or-play action starts with the redirect
        // URL from the response.
        final RewardsRedirect rewardsRedirect = new RewardsRedirect(getContext(), (String)v.getTag(R.string.package_tag));
        SkillApp.getInstance().getAppComponent().skillSweetApiClient().rewardsRedirectRxJava(rewardsRedirect)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RewardsRedirectResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RewardsRedirectResponse rewardsRedirectResponse) {
                        SkillUtils.logicButtonInstallPlay(getContext(), v, rewardsRedirectResponse.getRedirectUrl()).start();
                    }
                });
    }

    /**
     * Loads the image at the given url into the image view and emits the loaded bitmap.
     */
    private Observable<Bitmap> loadBitmap(final String url, final ImageView imageView) {
        // Each subscription starts a new displayImage call into the same image view. A completed
        // load emits the bitmap and then completes; a failed or cancelled load ends the stream
        // with an error and emits no bitmap.
        return Observable.create(subscriber -> ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                subscriber.onError(failReason.getCause());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                subscriber.onNext(loadedImage);
                subscriber.onCompleted();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                subscriber.onError(new Throwable("Image  loading cancelled"));
            }
        }));
    }

    /**
     * Holds a row's views; the fields are public so the generated view injector can assign them.
     */
    public static class HolderMainItem {

        @InjectView(R.id.item_head_rewards_title)
        public TextView title;

        @InjectView(R.id.item_head_rewards_coins)
        public TextView description;

        @InjectView(R.id.item_install_play_btn)
        public TextView playInstall;

        @InjectView(R.id.item_message_gift)
        public TextView messageGift;

        @InjectView(R.id.item_gift_coins)
        public TextView giftCoins;

        @InjectView(R.id.item_message_gift_play)
        public TextView messageGiftForPlay;

        @InjectView(R.id.item_gift_coins_for_play)
        public TextView giftCoinsForPlay;

        @InjectView(R.id.item_background_imageview)
        public ImageView backGroundImageView;

        @InjectView(R.id.item_play_fake)
        public RelativeLayout playFake;

        @InjectView(R.id.item_divider)
        public View divider;

        public HolderMainItem (View view) {
            // Fills every annotated field from the row view; a missing id makes this fail rather
            // than leave the field null.
            ButterKnife.inject(this, view);
        }

        /**
         * Example: with currency preference coins and an internal-type item, messageGift shows the
         * install reward and messageGiftForPlay the play reward, playFake and divider are shown,
         * and the icon is the coin picked by module type.
         */
        public void setData(ItemMainAdapter itemMainAdapter, Context context) {

            int currencyResIco = getRewardsCurrencyResIco(context, itemMainAdapter);
            giftCoins.setCompoundDrawablesWithIntrinsicBounds(currencyResIco, 0, 0, 0);

            // The install text and tag are set only when the package is not installed; the rest of
            // the row is set for every item, so a recycled row never keeps another game's data.
            if (!SkillUtils.Info.isPackageInstalled(context, itemMainAdapter.packageId)) {

                playInstall.setText(context.getString(R.string.install));
                playInstall.setTag(R.string.installed_tag, false);
            }
            // Both tags are rewritten on every bind; onClick reads package_tag to build its
            // redirect request.
            playInstall.setTag(R.string.package_tag, itemMainAdapter.packageId);
            playInstall.setTag(R.string.url_redirect, itemMainAdapter.urlGame);

            /*
            * 50 = 'install'
            * 51 = 'play'
            * */
            String coins = getRewardsCurrencyValue(context, itemMainAdapter, 50);
            messageGift.setText(context.getString(R.string.custom_coins_text1) + " "
                    + coins + " " + context.getString(R.string.custom_coins_text2));
            // The formatted install prize is written back into the data item, so binding changes
            // the item itself.
            itemMainAdapter.setGiftCoins(SkillUtils.formatRewardsPrizeForGameDetail(itemMainAdapter, context, coins));

            if (itemMainAdapter.moduleType.equals(Config.GAME_TYPE_INTERNAL)) {

                coins = getRewardsCurrencyValue(context, itemMainAdapter, 51);

                messageGiftForPlay.setText(context.getString(R.string.custom_coins_text1) + " "
                        + coins + " " + context.getString(R.string.custom_coins_text2));

                giftCoinsForPlay.setCompoundDrawablesWithIntrinsicBounds(getRewardsCurrencyResIco(context, itemMainAdapter), 0, 0, 0);
            }

            // playFake and divider are both visible only for internal games and gone for every
            // other module type.
            playFake.setVisibility(itemMainAdapter.moduleType.equals(Config.GAME_TYPE_INTERNAL) ? View.VISIBLE : View.GONE);
            divider.setVisibility(!itemMainAdapter.moduleType.equals(Config.GAME_TYPE_INTERNAL) ? View.GONE : View.VISIBLE);

            title.setText(itemMainAdapter.title);
            description.setText(itemMainAdapter.description);

            // fit waits until the image view is measured and centerCrop fills it. The placeholder
            // shows while loading, and Picasso replaces any earlier request into a recycled row's
            // image view.
            Picasso.with(context).load(itemMainAdapter.urlCard).fit().centerCrop().placeholder(R.drawable.placeholder_thumb).into(backGroundImageView);

            AcoLog.i("AdapListMain", "itemMainAdapter [ " + itemMainAdapter.toString() + " ]");
        }

        public void setListener(View v, final Context c, final ItemMainAdapter itemMainAdapter) {
            // Each bind sets a fresh listener that replaces the previous one, so a recycled button
            // acts on the current item's urlGame; it uses the item's URL directly, with no
            // redirect request.
            playInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkillUtils.logicButtonInstallPlay(c, view, itemMainAdapter.urlGame).start();
                }
            });
        }

        public String getRewardsCurrencyValue(Context context, ItemMainAdapter itemMainAdapter, int actionType) {
            // Picks the reward string by currency and action. For example, with preference cash
            // and actionType 51 it returns rewardsCashValPlay. Any action other than 50 or 51
            // gives the general value, and a currency other than coins or cash gives an empty
            // string.
            if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("coins")) {

                return actionType == 50 ? itemMainAdapter.rewardsCoinsValInstall :
                        (actionType == 51 ? itemMainAdapter.rewardsCoinsValPlay : itemMainAdapter.rewardsCoinsVal);

            } else if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("cash")) {
                return actionType == 50 ? itemMainAdapter.rewardsCashValInstall :
                        (actionType == 51 ? itemMainAdapter.rewardsCashValPlay : itemMainAdapter.rewardsCashVal);
            }

            return "";
        }

        public int getRewardsCurrencyResIco(Context context, ItemMainAdapter itemMainAdapter) {
            if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("coins")) {

                // Coin icons vary by module type, matched ignoring case: fyber gives the cyan
                // coin, nativex the orange one, and anything else the plain coin.
                return itemMainAdapter.moduleType.equalsIgnoreCase("fyber") ? R.drawable.act_bar_coin_cyan :
                        (itemMainAdapter.moduleType.equalsIgnoreCase("nativex") ? R.drawable.act_bar_coin_orange : R.drawable.act_bar_coin);

            } else if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("cash")) {
                // cash keeps the default icon
            }

            // Reached for cash and for any currency other than coins, so all of these show the
            // cash icon.
            return R.drawable.ic_cash;
        }

    }
}
