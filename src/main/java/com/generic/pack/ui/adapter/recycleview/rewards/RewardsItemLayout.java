/*
 * Shows one reward channel as a row and keeps that channel's data for code that handles the row
 * later. bind sets a default reward image, starts an asynchronous load of the channel icon, fills
 * the title and description, and stores the channel, its id and its offers. The getters return
 * these stored values, so before the first bind they give null and 0.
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
import com.generic.pack.utils.SkillUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class RewardsItemLayout extends RelativeLayout {


    @InjectView(R.id.item_rewards_description)
    TextView tvDescription;

    @InjectView(R.id.item_rewards_title)
    TextView tvTitle;

    @InjectView(R.id.item_rewards_image)
    ImageView icon;

    int channelId;

    List<BeanRewardsChannelListResponse.Result.ADatum.Offer> offers;

    BeanRewardsChannelListResponse.Result.ADatum rewardChannel;


    public RewardsItemLayout(Context context) {
        super(context);
    }


    public RewardsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bind(BeanRewardsChannelListResponse.Result.ADatum rewardChannel) {


        // This image from SkillUtils stays until the loader reports the channel icon as loaded.
        icon.setImageResource(SkillUtils.Drawable.getRewardResId(getContext()));

        ImageLoader.getInstance().displayImage(rewardChannel.getChannelIcon(), icon, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Runs when the load completes and replaces the default image with the loaded
                // bitmap.
                icon.setImageBitmap(loadedImage);
            }

        });

        this.rewardChannel = rewardChannel;
        // The id and offers are read at bind time, so getChannelId and getOffers reflect the
        // channel last bound.
        channelId = rewardChannel.getRewardsChannelId();
        tvDescription.setText(rewardChannel.getChannelDescription());
        tvTitle.setText(rewardChannel.getChannelName());
        offers = rewardChannel.getOffers();
    }

    public List<BeanRewardsChannelListResponse.Result.ADatum.Offer> getOffers() {
        return offers;
    }

    public int getChannelId() {
        return channelId;
    }

    public BeanRewardsChannelListResponse.Result.ADatum getRewardChannel() {
        return rewardChannel;
    }

}
