/*
 * Shows the profile's history in a vertical list that is fetched again on every resume. onCreate
 * injects the API client and builds the progress dialog, onCreateView wires the list to its
 * adapter and empty text, and onResume sends the request whose answer replaces the adapter's data.
 * The dialog is shown for each request and hidden by either callback or by onPause.
 */
package com.generic.pack.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanHistory;
import com.generic.pack.api.bean.resp.BeanHistoryResponse;
import com.generic.pack.dagger.component.FragmentComponent;
import com.generic.pack.ui.adapter.recycleview.history.HistoryRecycleViewAdapter;
import com.generic.pack.ui.widget.DividerItemDecoration;
import com.generic.pack.ui.widget.EmptyRecyclerView;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the history entries of the user's profile. With no entries the empty text shows.
 */
public class FragHistory extends Fragment {

    /**
     * Filled by the fragment component in onCreate and null until then.
     */
    @Inject
    SkillSweetApiClient skillSweetApiClient;

    EmptyRecyclerView mRecyclerView;
    TextView tvEmpty;
    HistoryRecycleViewAdapter mAdapHistory;
    /**
     * Built once in onCreate so that onResume and onPause can both use it; progress(true, 0) makes
     * it an indeterminate spinner.
     */
    MaterialDialog dialog;

    public FragHistory() {
        // Required empty public constructor
    }

    /**
     * The argument bundle is empty because the fragment takes no parameters.
     */
    public static FragHistory newInstance() {
        FragHistory fragment = new FragHistory();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, because executeHistoryCall uses skillSweetApiClient.
        FragmentComponent.Initializer.init(SkillApp.getInstance().getAppComponent()).inject(this);
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        mRecyclerView = (EmptyRecyclerView) root.findViewById(R.id.history_recycleview);
        tvEmpty = (TextView) root.findViewById(R.id.empty_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapHistory = new HistoryRecycleViewAdapter();
        mRecyclerView.setAdapter(mAdapHistory);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The empty text stands in for the list while the adapter has no rows.
        mRecyclerView.setEmptyView(tvEmpty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a connection the host activity is asked to finish.
        if (!SkillUtils.Info.isNetworkConnected(getActivity())) {
            getActivity().finish();
        }
        // Runs on each resume, so coming back to the screen reloads the whole list.
        executeHistoryCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner when the screen pauses during a request; the dismiss in the callback
        // then has nothing left to hide.
        dialog.dismiss();
    }

    /**
     * Requests every history entry of the profile and puts them in the adapter. Any other answer
     * leaves the list as it was.
     */
    private void executeHistoryCall() {
        dialog.show();
        BeanHistory beanHistory = new BeanHistory(getActivity());
        AcoLog.i("History", "History request " + beanHistory.toString());

        skillSweetApiClient.historyAction(beanHistory, new Callback<BeanHistoryResponse>() {
            @Override
            public void success(BeanHistoryResponse beanHistoryResponse, Response response) {
                dialog.dismiss();
                AcoLog.i("History", "History response " + beanHistoryResponse);
                // Only an error code of 1 counts as success; any other code keeps the rows already
                // shown.
                if (beanHistoryResponse != null && beanHistoryResponse.getResult().getErrorCode() == 1) {
                    List<BeanHistoryResponse.Result.ADatum> aData = beanHistoryResponse.getResult().getAData();
                    // A missing list becomes an empty one, so the adapter is cleared and the empty
                    // text shows instead of stale rows.
                    mAdapHistory.replaceData(aData == null ? new ArrayList<BeanHistoryResponse.Result.ADatum>() : aData);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure is not reported, and the list keeps its earlier content.
                dialog.dismiss();
            }
        });
    }
}
