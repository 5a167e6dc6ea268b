/*
 * Shows reward channels in a RecyclerView and reports which one the user tapped. Each row is a
 * RewardsItemLayout inflated from item_reward, with the adapter itself as its click listener. The
 * view holder passes each item to that layout's bind, and onClick reads the channel back from the
 * tapped layout and forwards it to the listener while the listener is still reachable. Data can be
 * appended with either a full refresh or a ranged insert notification, or replaced outright.
 */
package com.generic.pack.ui.adapter.recycleview.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;
import com.generic.pack.ui.listener.OnClickChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for reward channel items.
 * Clicks on an item are passed to the weakly held channel listener.
 */
public class RewardsRecycleViewAdapter extends RecyclerView.Adapter<RewardsRecycleViewAdapter.VHRewards> implements View.OnClickListener {

    /**
     * The list-taking constructor stores the caller's list object itself, so the add and replace
     * methods change that same list.
     */
    List<BeanRewardsChannelListResponse.Result.ADatum> items;
    /**
     * Held weakly so the adapter does not keep the listener alive; onClick checks for a cleared
     * reference before calling it.
     */
    WeakReference<OnClickChannel> refListenerChannel;

    public RewardsRecycleViewAdapter(OnClickChannel listener, List<BeanRewardsChannelListResponse.Result.ADatum> items) {
        this.items = items;
        this.refListenerChannel = new WeakReference<OnClickChannel>(listener);
    }

    public RewardsRecycleViewAdapter(OnClickChannel listener) {
        this.items = new ArrayList<BeanRewardsChannelListResponse.Result.ADatum>();
        this.refListenerChannel = new WeakReference<OnClickChannel>(listener);
    }

    @Override
    public VHRewards onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of item_reward to be a RewardsItemLayout, otherwise this
        // throws ClassCastException; with a null root no parent layout params are applied.
        RewardsItemLayout vRl = (RewardsItemLayout) View.inflate(parent.getContext(), R.layout.item_reward, null);
        // One listener serves every row, so the tapped item is identified from the view in
        // onClick, not from its adapter position.
        vRl.setOnClickListener(this);
        return new VHRewards(vRl);
    }

    @Override
    public void onBindViewHolder(VHRewards holder, int position) {
        BeanRewardsChannelListResponse.Result.ADatum item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(BeanRewardsChannelListResponse.Result.ADatum item) {
        items.add(item);
        // Appending one item still triggers a full rebind of every visible row.
        notifyDataSetChanged();
    }

    public void addItemCollection(List<BeanRewardsChannelListResponse.Result.ADatum> itemCollection) {
        items.addAll(itemCollection);
        notifyDataSetChanged();
    }

    public void addData(List<BeanRewardsChannelListResponse.Result.ADatum> channelList) {
        // Size is taken before addAll so it marks where the new rows start: with 5 items and 3 new
        // ones, rows 5 to 7 are reported as inserted.
        int pos = items.size();
        items.addAll(channelList);
        notifyItemRangeInserted(pos, channelList.size());
    }

    public void replaceData(List<BeanRewardsChannelListResponse.Result.ADatum> channelList) {
        // Clears and refills the same list object, then rebinds everything.
        items.clear();
        items.addAll(channelList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        RewardsItemLayout rel = (RewardsItemLayout) v;
        // Taps are dropped silently once the listener has been garbage collected.
        if(refListenerChannel !=null && refListenerChannel.get() !=null){
            // The channel comes from whatever the layout's bind last stored, so it matches the
            // row's current item even after recycling.
            refListenerChannel.get().clickOnChannel(rel.getRewardChannel());
        }
    }

    public static final class VHRewards extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {

        RewardsItemLayout itemView;

        public VHRewards(RewardsItemLayout itemView) {
            super(itemView);
            this.itemView = itemView;

            // Registers the holder for attach and detach callbacks; both handlers below do
            // nothing.
            this.itemView.addOnAttachStateChangeListener(this);
            this.itemView.addOnAttachStateChangeListener(this);
        }

        public void bind(BeanRewardsChannelListResponse.Result.ADatum item) {
            itemView.bind(item);
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    }

}
