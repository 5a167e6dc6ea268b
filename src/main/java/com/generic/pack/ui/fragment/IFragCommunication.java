package com.generic.pack.ui.fragment;

import com.generic.pack.bean.ui.ItemMainAdapter;

import java.util.List;

/**
 * Interface used to update the UI or to manage an error
 * @field error(int errorCode), is used to manage an errorCode passed fragment
 * @field updateAdapter(List data, boolean refresh), is used to update the UI with new data passed from fragment
 */
public interface IFragCommunication {

    void error(int errorCode);
    /**
     * Hands the host the item list to show, with the refresh flag passed alongside it.
     */
    void updateAdapter(List<ItemMainAdapter> data, boolean refresh);
}
