/*
 * Feeds a RecyclerView with history entries kept in one list. Each row is an inflated
 * HistoryItemLayout in a VHHistory, and onBindViewHolder hands the entry at that position to the
 * row's bind. addData, replaceData and clearData change the list and then notify the RecyclerView.
 */
package com.generic.pack.ui.adapter.recycleview.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.generic.pack.R;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.resp.BeanHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryRecycleViewAdapter extends RecyclerView.Adapter<HistoryRecycleViewAdapter.VHHistory> {


    /**
     * The list given to the first constructor is kept, not copied, so the mutators also change the
     * caller's list.
     */
    List<BeanHistoryResponse.Result.ADatum> listHistory;

    @Inject
    SkillSweetApiClient skillSweetApiClient;

    public HistoryRecycleViewAdapter(List<BeanHistoryResponse.Result.ADatum> listHistory) {
        this.listHistory = listHistory;
    }

    public HistoryRecycleViewAdapter() {
        listHistory = new ArrayList<>();
    }


    public static final class VHHistory extends RecyclerView.ViewHolder {

        HistoryItemLayout itemView;

        public VHHistory(HistoryItemLayout itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind(BeanHistoryResponse.Result.ADatum historyItem) {
            itemView.bind(historyItem);

        }
    }


    @Override
    public VHHistory onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root of item_history to be a HistoryItemLayout; with a null parent
        // the root's XML layout params are not applied.
        HistoryItemLayout historyItemLayout = (HistoryItemLayout) View.inflate(parent.getContext(), R.layout.item_history, null);
        return new VHHistory(historyItemLayout);
    }

    @Override
    public void onBindViewHolder(VHHistory holder, int position) {
        holder.bind(listHistory.get(position));
    }

    @Override
    public int getItemCount() {
        return listHistory.size();
    }

    public void addData(List<BeanHistoryResponse.Result.ADatum> newListHistory) {
        int start = listHistory.size();
        listHistory.addAll(newListHistory);
        // Only the appended range is announced: with 10 rows and 5 new ones, positions 10 to 14
        // are inserted.
        notifyItemRangeInserted(start, newListHistory.size());

    }

    public void replaceData(List<BeanHistoryResponse.Result.ADatum> newListHistory) {
        listHistory.clear();
        listHistory.addAll(newListHistory);
        notifyDataSetChanged();
    }

    public void clearData() {
        listHistory.clear();
        notifyDataSetChanged();
    }

}
