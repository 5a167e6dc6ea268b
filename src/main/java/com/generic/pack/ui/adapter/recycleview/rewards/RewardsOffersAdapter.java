/*
 * Feeds a RecyclerView with offer rows and reports taps on them to an OnClickOffer. The adapter is
 * the click listener of every row it creates, and onClick passes on the offer that row was last
 * bound to. The listener is held weakly, so taps are dropped once it has been collected. The
 * mutators change the items list, then notify either the whole set or only the appended range.
 */
package com.generic.pack.ui.adapter.recycleview.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.ui.listener.OnClickOffer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RewardsOffersAdapter extends RecyclerView.Adapter<RewardsOffersAdapter.VHRewards> implements View.OnClickListener {

    List<BeanRewardsChannelListResponse.Result.ADatum.Offer> items;

    /**
     * The given list is kept, not copied, so the add and replace methods also change the caller's
     * list.
     */
    public RewardsOffersAdapter(OnClickOffer listener, List<BeanRewardsChannelListResponse.Result.ADatum.Offer> items) {
        this.items = items;
        refOfferListener = new WeakReference<OnClickOffer>(listener);
    }

    public RewardsOffersAdapter(OnClickOffer listener) {
        items = new ArrayList<>();
        refOfferListener = new WeakReference<OnClickOffer>(listener);
    }


    /**
     * Only a WeakReference to the listener is held; onClick checks it for null before each use.
     */
    WeakReference<OnClickOffer> refOfferListener;



    public static final class VHRewards extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {

        RewardsOfferItemLayout itemView;

        public VHRewards(RewardsOfferItemLayout itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.addOnAttachStateChangeListener(this);


            this.itemView.addOnAttachStateChangeListener(this);
        }

        public void bind(BeanRewardsChannelListResponse.Result.ADatum.Offer offer) {
            itemView.bind(offer);
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    }

    @Override
    public VHRewards onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardsOfferItemLayout offerItemLayout = (RewardsOfferItemLayout) View.inflate(parent.getContext(), R.layout.item_offer_reward, null);
        // One listener serves all rows; each row is the View passed to onClick, so the cast there
        // holds.
        offerItemLayout.setOnClickListener(this);
        return new VHRewards(offerItemLayout);
    }

    @Override
    public void onBindViewHolder(VHRewards holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Notifies the whole data set even for one item, so all visible rows bind again.
     */
    public void addItem(BeanRewardsChannelListResponse.Result.ADatum.Offer item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItemCollection(List<BeanRewardsChannelListResponse.Result.ADatum.Offer> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike addItemCollection, only the new range is announced: 4 items plus 3 more inserts
     * positions 4 to 6.
     */
    public void addData(List<BeanRewardsChannelListResponse.Result.ADatum.Offer> offerList) {
        int start = items.size();
        items.addAll(offerList);
        notifyItemRangeInserted(start, offerList.size());
    }

    public void replaceData(List<BeanRewardsChannelListResponse.Result.ADatum.Offer> offerList) {
        items.clear();
        items.addAll(offerList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        RewardsOfferItemLayout rel = (RewardsOfferItemLayout) v;
        if (refOfferListener != null && refOfferListener.get() != null)
            refOfferListener.get().clickOnOffer(rel.getOffer());
    }
}
