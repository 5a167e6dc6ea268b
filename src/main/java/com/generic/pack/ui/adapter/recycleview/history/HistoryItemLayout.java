/*
 * Shows one history entry as a row: a title, a status coloured by whether it is pending, a coin
 * count, a note, an icon and how long ago the click date lies. The constructors keep the context,
 * and onFinishInflate binds the child views once inflation is done. bind must then be called once
 * per entry to fill them.
 */
package com.generic.pack.ui.adapter.recycleview.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanHistoryResponse;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class HistoryItemLayout extends RelativeLayout {


    @InjectView(R.id.item_history_description)
    TextView tvDescription;

    @InjectView(R.id.item_history_status)
    TextView tvStatus;

    @InjectView(R.id.item_history_time)
    TextView tvTime;

    @InjectView(R.id.item_install_play_btn)
    TextView coins;

    @InjectView(R.id.item_rewards_image)
    ImageView icon;

    @InjectView(R.id.item_rewards_overlay)
    ImageView overlay;

    @InjectView(R.id.item_history_note)
    TextView tvNote;

    /**
     * Kept from whichever constructor ran, and used in bind for colour lookups and the Picasso
     * request.
     */
    Context ctx;

    public HistoryItemLayout(Context context) {
        super(context);
        ctx = context;
    }


    public HistoryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    public HistoryItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bind(BeanHistoryResponse.Result.ADatum historyItem) {
        tvDescription.setText(historyItem.getTitle());
        // Only the status pending, in any letter case, turns red; every other status is green.
        if (historyItem.getStatus().equalsIgnoreCase("pending")) {
            tvStatus.setTextColor(ctx.getResources().getColor(R.color.red));
        } else {
            tvStatus.setTextColor(ctx.getResources().getColor(R.color.green));
        }

        tvStatus.setText(historyItem.getStatus());
        // Concatenating with an empty string passes a String to setText, whatever type getCoins
        // returns.
        coins.setText("" + historyItem.getCoins());

        Calendar cal = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        try {
            // If the click date does not parse, date keeps the current time, so diff is about zero
            // and the row reads 0 hours.
            date.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(historyItem.getClickDate()));
        } catch (Exception e) {
        }
        // abs counts a date in the future the same as one equally far in the past.
        long diff = Math.abs(date.getTimeInMillis() - cal.getTimeInMillis());
        // Both conversions truncate. 50 hours gives days 2 and hours 50, which is shown as 2
        // days and 50 % 24 = 2 hours.
        long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        long hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);

        // 30 hours gives days 1 and the singular label with 6 hours; 80 hours gives days 3 and
        // only the day count; under 24 hours shows whole hours, so 5 h 59 min shows 5.
        if (days > 0 && days < 3) {
            if (days > 1) {
                tvTime.setText(days + " " + getResources().getString(R.string.days_ago_and) + " " + hours % 24 + " " + getResources().getString(R.string.hours_ago));

            } else {
                tvTime.setText(days + " " + getResources().getString(R.string.day_ago_and) + " " + hours % 24 + " " + getResources().getString(R.string.hours_ago));
            }
        } else if (days >= 3) {
            tvTime.setText(days + " " + getResources().getString(R.string.days_ago));
        } else {
            tvTime.setText(hours + " " + getResources().getString(R.string.hours_ago));
        }
        // An empty note hides the view with INVISIBLE, which keeps its space in the layout.
        if (!historyItem.getNote().equalsIgnoreCase("")) {
            tvNote.setText(historyItem.getNote());
            tvNote.setVisibility(VISIBLE);
        } else {
            tvNote.setVisibility(INVISIBLE);

        }
        // Picasso shows the placeholder until the icon loads, then scales it to fill the ImageView
        // and crops the centre.
        Picasso.with(ctx)
                .load(historyItem.getIcon())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.placeholder_thumb)
                .into(icon);
    }
}
