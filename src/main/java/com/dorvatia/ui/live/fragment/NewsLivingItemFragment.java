/*
 * Lists live sessions page by page. loadData requests page pageIndex with ten items per page
 * through fetchLiveList, parses the "content" array into LiveBean objects and passes them to
 * setRefreshData. The RefreshFragment base shows each item in a NewsLiveViewHolder row. Tapping a
 * row opens LivingActivity with that live's id, and the list refreshes each time the fragment
 * becomes visible.
 */
package com.dorvatia.ui.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.UserApi;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.LiveBean;
import com.dorvatia.ui.live.LivingActivity;
import com.dorvatia.ui.live.viewholder.NewsLiveViewHolder;

import function.base.fragment.RefreshFragment;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class NewsLivingItemFragment extends RefreshFragment {

    /**
     * Takes no arguments. NewsLivingFragment creates a new instance on each switch to the live
     * tab.
     */
    public static NewsLivingItemFragment newInstance(){
        return new NewsLivingItemFragment();
    }

    @Override
    public int getItemSpacing() {
        // Gap between rows, read from widget_size_30 in pixels.
        return getResources().getDimensionPixelSize(R.dimen.widget_size_30);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int itemType) {
        return new NewsLiveViewHolder(inflateLayout(R.layout.item_news_living),activity,true);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int itemType, Object item) {
        final NewsLiveViewHolder viewHolder = (NewsLiveViewHolder) holder;
        final LiveBean lb = (LiveBean) item;
        viewHolder.bindData(lb);
        // A listener is set on each bind and captures this row's bean, so a recycled holder opens
        // the right live.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startWithId(activity, LivingActivity.class, lb.getId());
            }
        });
    }

    @Override
    public void loadData() {

        // The page size is 10. A failed call, an empty array or an empty parse all pass an empty
        // list, so the refresh still finishes.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // Ignores responses that arrive after the fragment is destroyed.
                if(destroyed){
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    final JSONArray array = JsonHelper.getJsonArray(result.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(array)) {
                        ArrayList<LiveBean> liveBeans =JsonHelper.toObjectList(array,LiveBean.class);
                        if(liveBeans==null||liveBeans.size()==0){
                            setRefreshData(new ArrayList());
                        }else{
                            setRefreshData(liveBeans);
                        }
                    } else {
                        setRefreshData(new ArrayList());
                    }
                } else {
                    setRefreshData(new ArrayList());
                }
            }
        }).fetchLiveList(true,pageIndex, 10);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Starts a refresh each time the tab becomes visible, before the base class handles the
        // hint.
        if(isVisibleToUser){
            startRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
