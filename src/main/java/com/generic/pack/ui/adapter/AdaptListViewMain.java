/*
 * Turns a list of ItemMainAdapter entries into list-view cards. getView inflates a row or reuses
 * one, and the row's HolderMainItem fills the title, description, reward text and a Picasso-loaded
 * image, then wires the reward button to open GameDetail. Reward amounts come from per-item coin
 * or cash fields, chosen by the stored rewards-currency preference. The adapter also has a
 * countdown timer that rewrites the duration string and refreshes the list, a click handler that
 * asks the API for a redirect URL, and a helper that turns an ImageLoader callback into an
 * Observable.
 */
package com.generic.pack.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.generic.pack.Config;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.bean.req.RewardsRedirect;
import com.generic.pack.api.bean.resp.RewardsRedirectResponse;
import com.generic.pack.bean.ui.ItemMainAdapter;
import com.generic.pack.ui.GameDetail;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdaptListViewMain extends ArrayAdapter<ItemMainAdapter> implements View.OnClickListener {
    /**
     * Holder of the row most recently bound by getView; it is overwritten on each call.
     */
    private HolderMainItem item;
    /**
     * Static, so each constructor replaces it for every adapter and holder; setListener starts
     * GameDetail from this context rather than from the row's own.
     */
    private static Context ctx;
    private CountDownTimer countDownTimer;
    /**
     * Text set by the countdown timer; it stays "" until the first tick.
     */
    private String duration = "";
    /**
     * Decoded in init from the jelly_blast drawable, once per adapter.
     */
    private Bitmap bitmap;


    public AdaptListViewMain(Context context, int resource) {
        super(context, resource);
        ctx = context;
        init();
    }

    public AdaptListViewMain(Context context, int resource, List<ItemMainAdapter> objects) {
        super(context, resource, objects);
        ctx = context;
        init();
    }

    /**
     * Both constructors call this after super, so getContext() already returns the passed context.
     */
    public void init() {
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.jelly_blast);
    }

    /**
     * data is a millisecond count written as a decimal string, and a non-numeric value makes
     * Long.parseLong throw NumberFormatException. The timer ticks every 500 ms, and each call
     * replaces the countDownTimer field.
     */
    private void startTimer(String data) {
        long millis = Long.parseLong(data);
        countDownTimer = new CountDownTimer(millis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Takes whole minutes, then the seconds left after them: 125000 ms gives 2 min and
                // 125 - 120 = 5 sec, i.e. "2 min, 5 sec".
                duration = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // Only the finish calls notifyDataSetChanged; ticks change the string without
                // redrawing any row.
                duration = "Time up!";
                notifyDataSetChanged();
            }
        }.start();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A new row is inflated and its holder stored as the view's tag, while
        // a reused row gets its holder back from the tag. Data and listener are set on every call,
        // so a recycled row shows and acts on the item at position, not the one it last held.
        final ItemMainAdapter itemMainAdapter = getItem(position);
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.linear_item_layout, null);
            item = new HolderMainItem(convertView);
            convertView.setTag(item);
        } else {
            item = (HolderMainItem) convertView.getTag();
        }
        item.setData(itemMainAdapter, getContext());
        item.setListener(convertView, getContext(), itemMainAdapter);
        return convertView;
    }

    @Override
    public void onClick(final View v) {
        // Expects a String stored under the R.string.package_tag key; a tag of another type makes
        // this cast throw ClassCastException.
        String tag = (String) v.getTag(R.string.package_tag);
        final RewardsRedirect rewardsRedirect = new RewardsRedirect(getContext(), tag);
        // The redirect request runs on the computation scheduler, and its result arrives on the
        // main thread, where views may be touched.
        SkillApp.getInstance().getAppComponent().skillSweetApiClient().rewardsRedirectRxJava(rewardsRedirect)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RewardsRedirectResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error produces no visible change to the button.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RewardsRedirectResponse rewardsRedirectResponse) {
                        // Starts the install/play logic with the URL returned by the server rather
                        // than the item's own game URL.
                        SkillUtils.logicButtonInstallPlay(getContext(), v, rewardsRedirectResponse.getRedirectUrl()).start();

                    }
                });
    }

    /**
     * Wraps ImageLoader's callback API as an Observable. Nothing loads until someone subscribes;
     * then the image is shown in imageView, and the bitmap is emitted once, followed by
     * completion.
     */
    private Observable<Bitmap> loadBitmap(final String url, final ImageView imageView) {
        return Observable.create(subscriber -> {
            ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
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
                    // Cancellation carries no cause, so a new Throwable with a fixed message is
                    // sent instead.
                    subscriber.onError(new Throwable("Image  loading cancelled"));
                }
            });
        });
    }


    /**
     * Keeps the four row views so that getView does not look them up again for a recycled row.
     */
    public static class HolderMainItem {
        @InjectView(R.id.title_item)
        public TextView title;

        @InjectView(R.id.rating)
        public TextView description;

        @InjectView(R.id.item_install_play_btn)
        public TextView playInstall;

        @InjectView(R.id.thumbnail)
        public ImageView backGroundImageView;


        public HolderMainItem(View view) {
            // Fills the annotated fields from view through the generated injector; a missing id
            // makes the required-view lookup fail.
            ButterKnife.inject(this, view);

        }

        public void setData(ItemMainAdapter itemMainAdapter, Context context) {
           // Every row gets its item's title, description and image, so a recycled row keeps none
           // of another game's; the reward is shown only for packages not installed on the device.
           String amount = "";
           // When the package is installed, amount stays "", so the button shows no text and
           // giftCoins is left as it was.
           if(!SkillUtils.Info.isPackageInstalled(context,itemMainAdapter.packageId)) {

               // 50 = install reward, 51 = play reward
               amount = getRewardsCurrencyValue(context, itemMainAdapter, 50);
               // giftCoins gets the install amount; for internal games the button text below is
               // then replaced with the play amount.
               itemMainAdapter.setGiftCoins(SkillUtils.formatRewardsPrizeForGameDetail(itemMainAdapter, context, amount));
               // moduleType must be non-null here, since equals is called on it.
               if (itemMainAdapter.moduleType.equals(Config.GAME_TYPE_INTERNAL)) {
                   amount = getRewardsCurrencyValue(context, itemMainAdapter, 51);
               }
           }
           title.setText(itemMainAdapter.title);
           description.setText(itemMainAdapter.description);
           playInstall.setText(amount);
           // Picasso resizes the image to fit the view and crops it to the center; the placeholder
           // shows until the card image arrives.
           Picasso.with(context)
                   .load(itemMainAdapter.urlCard)
                   .fit()
                   .centerCrop()
                   .placeholder(R.drawable.placeholder_thumb)
                   .into(backGroundImageView);
            AcoLog.i("AdapListMain", "itemMainAdapter [ " + itemMainAdapter.toString() + " ]");
        }


        /**
         * Replaces the button's listener on every bind, so each click captures the item currently
         * in the row.
         */
        public void setListener(final View v, final Context c, final ItemMainAdapter itemMainAdapter) {
            playInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Copies the impression list into an array for the extra; a null list throws
                    // at this point.
                    String[] imp = new String[itemMainAdapter.impression_list.size()];
                    for (int i = 0; i < imp.length; i++)
                        imp[i] = itemMainAdapter.impression_list.get(i);

                    // Extra keys are the app package name plus a suffix, and the impressions go in
                    // twice: under the prefixed key and under the plain "impression_list" key.
                    Intent in = new Intent(ctx, GameDetail.class);
                    in.putExtra(ctx.getPackageName() + ".thumb", itemMainAdapter.urlThumb);
                    in.putExtra(ctx.getPackageName() + ".game", itemMainAdapter.urlGame);
                    in.putExtra(ctx.getPackageName() + ".background", itemMainAdapter.urlCard);
                    in.putExtra(ctx.getPackageName() + ".description", itemMainAdapter.description);
                    in.putExtra(ctx.getPackageName() + ".title", itemMainAdapter.title);
                    in.putExtra(ctx.getPackageName() + ".package", itemMainAdapter.packageId);
                    in.putExtra(ctx.getPackageName() + ".impression_list", imp);
                    in.putExtra("impression_list", imp);
                    // Needed because ctx may be a non-Activity context, and starting an activity
                    // from one requires a new task.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(in);
                    // Runs after GameDetail is launched and uses the item's own game URL.
                    SkillUtils.logicButtonInstallPlay(c, view, itemMainAdapter.urlGame).start();
                }
            });
        }


        /**
         * Picks a reward field by the stored currency and installOrPlay. For example, with
         * currency "coins" and 51 the result is rewardsCoinsValPlay, and any code besides 50 and
         * 51 gives the general value. A currency other than "coins" or "cash" returns "".
         */
        public String getRewardsCurrencyValue(Context context, ItemMainAdapter item, int installOrPlay) {
            String value = "";
            if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("coins")) {
                if (installOrPlay == 50) {
                    value = item.rewardsCoinsValInstall;
                } else if (installOrPlay == 51) {
                    value = item.rewardsCoinsValPlay;
                } else {
                    value = item.rewardsCoinsVal;
                }
            } else if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("cash")) {
                if (installOrPlay == 50) {
                    value = item.rewardsCashValInstall;
                } else if (installOrPlay == 51) {
                    value = item.rewardsCashValPlay;
                } else {
                    value = item.rewardsCashVal;
                }
            }
            return value;
        }

        /**
         * Returns an icon id. Cash, or any currency other than "coins", gives ic_cash; coins picks
         * a colour by moduleType, compared ignoring case, so "FYBER" gives the cyan coin.
         */
        public int getRewardsCurrencyResIco(Context context, ItemMainAdapter item) {
            int value = R.drawable.ic_cash;
            if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("coins")) {
                if (item.moduleType.equalsIgnoreCase("fyber")) {
                    value = R.drawable.act_bar_coin_cyan;
                } else if (item.moduleType.equalsIgnoreCase("nativex")) {
                    value = R.drawable.act_bar_coin_orange;
                } else {
                    value = R.drawable.act_bar_coin;
                }

            } else if (SkillUtils.SkillSweetPreferences.getRewardsCurrency(context).equals("cash")) {
                value = R.drawable.ic_cash;
            }
            return value;
        }

    }


}
