/*
 * A text view that picks its offer title or subtitle string from the id of a rewards channel.
 * Channel id 1 gets the top-up strings, and every other id gets the generic ones.
 */
package com.generic.pack.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;

public class TextViewFolksOffer extends TextViewFolks {

    public TextViewFolksOffer(Context context) {
        super(context);
    }

    public TextViewFolksOffer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFolksOffer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only rewards channel id 1 gets the top-up subtitle. Every other id, including unknown ones,
     * falls back to the generic text. channel must not be null.
     */
    public void setForSubTitle(BeanRewardsChannelListResponse.Result.ADatum channel) {
        if (channel.getRewardsChannelId() == 1) {
            this.setText(getContext().getString(R.string.offer_sub_title_top_up));
        } else {
            this.setText(getContext().getString(R.string.offer_sub_title_other));
        }
    }

    /**
     * Follows the same rule as setForSubTitle: id 1 shows offer_title_top_up, and any other id,
     * for example 2, shows offer_title_other.
     */
    public void setForTitle(BeanRewardsChannelListResponse.Result.ADatum channel) {
        if (channel.getRewardsChannelId() == 1) {
            this.setText(getContext().getString(R.string.offer_title_top_up));
        } else {
            this.setText(getContext().getString(R.string.offer_title_other));
        }
    }
}
