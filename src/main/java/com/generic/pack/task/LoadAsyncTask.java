/*
 * Loads one page of the rewards catalog off the UI thread and hands the result to a fragment
 * through IFragCommunication. The constructor builds the request, doInBackground calls
 * rewardsCatalog on the client passed to execute and turns a successful response into adapter
 * items, and onPostExecute sends back either those items or an error code. The fragment is held
 * weakly, so the task does not keep it alive; if it is collected, the result is dropped.
 */
package com.generic.pack.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanRewardsCatalog;
import com.generic.pack.api.bean.resp.BeanRewardsCatalogResponse;
import com.generic.pack.bean.ui.ItemMainAdapter;
import com.generic.pack.ui.fragment.IFragCommunication;
import com.generic.pack.utils.SkillUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadAsyncTask extends AsyncTask<SkillSweetApiClient, Void, LoadAsyncTask.InternalBean> {
    WeakReference<IFragCommunication> frag;
    BeanRewardsCatalog beanRewardsCatalog;
    /**
     * Passed to updateAdapter as given; the constructor without a refresh argument leaves it
     * false.
     */
    private boolean refresh;

    /**
     * Parameters arrive as limit then page, but BeanRewardsCatalog receives page first.
     */
    public LoadAsyncTask(IFragCommunication frag, Context context, int limit, int page,String aID, List<BeanRewardsCatalog.Elements> elem) {
        this.frag = new WeakReference<>(frag);
        beanRewardsCatalog = new BeanRewardsCatalog(context, page, limit,aID,elem);
    }
    public LoadAsyncTask(IFragCommunication frag, Context context, int limit, int page,boolean refresh, String aID, List<BeanRewardsCatalog.Elements> elem) {
        this.frag = new WeakReference<>(frag);
        beanRewardsCatalog = new BeanRewardsCatalog(context, page, limit,aID,elem);
        this.refresh=refresh;
    }
    @Override
    protected InternalBean doInBackground(SkillSweetApiClient... params) {
        InternalBean bean = null;
        try {
            // Only the first client passed to execute is used; with none, the index error is
            // caught below and the result is null.
            SkillSweetApiClient skillSweetApiClient = params[0];
            BeanRewardsCatalogResponse res = skillSweetApiClient.rewardsCatalog(beanRewardsCatalog);
            Context context = null;
            if (frag.get() != null) {
                // The listener is cast to a support Fragment to reach its activity; if the
                // fragment was collected, the context passed to the conversion stays null.
                context = ((Fragment) frag.get()).getActivity().getApplicationContext();
            }
            // Error code 1 means success; any other code is carried in a bean with no items.
            if (res.getResult().getErrorCode() != 1) {
                bean = new InternalBean(null,res.getResult().getErrorCode());
            } else {
                // Walks the response in log-sized chunks; nothing is logged
                int maxLogSize = 2000;
                for (int i = 0; i <= res.toString().length() / maxLogSize; i++) {
                    int start = i * maxLogSize;
                    int end = (i + 1) * maxLogSize;
                    end = end > res.toString().length() ? res.toString().length() : end;
                }
                List<ItemMainAdapter> mItemMainAdapters = SkillUtils.rewardsCatalogToArray(res, context);
                bean = new InternalBean(mItemMainAdapters);
            }

        } catch(Exception e){
            e.printStackTrace();
        }

        // Null here means an exception occurred, which onPostExecute reports as error -3.
        return bean;
    }

    @Override
    protected void onPostExecute(InternalBean bean) {
        super.onPostExecute(bean);
        try {
            // A null result becomes error -3 when the fragment still exists; with no fragment,
            // nothing is delivered.
            if (frag.get() == null || bean == null) {
                if (frag.get() != null) {
                    frag.get().error(-3);//error
                }
                return;
            }
                    // A bean built with only a list keeps the default code 1 and reaches
                    // updateAdapter; any other code goes to error().
                    if (bean.error_code == 1) {
                        frag.get().updateAdapter(bean.itemMainAdapters,refresh);
                    } else{
                        frag.get().error(bean.error_code);
                    }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Carries the result from the background step to the UI step; error_code defaults to 1, so the
     * one-argument constructor marks a successful load.
     */
    static class InternalBean {
        public int error_code = 1;
        public List<ItemMainAdapter> itemMainAdapters;

        public InternalBean(List<ItemMainAdapter> itemMainAdapters) {
            this.itemMainAdapters = itemMainAdapters;

        }

        public InternalBean(List<ItemMainAdapter> itemMainAdapters,int error_code) {
            this.itemMainAdapters = itemMainAdapters;
            this.error_code = error_code;
        }
    }
}
