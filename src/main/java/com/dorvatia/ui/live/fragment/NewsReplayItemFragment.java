/*
 * Shows a refreshable list of replay items, ten per page. loadData asks UserApi for the page at
 * the inherited pageIndex, turns the "list" array of the response into LiveBean objects and hands
 * them to setRefreshData. createViewHolder and bindItem draw each item with NewsLiveViewHolder in
 * its non-live layout and open VideoDetailActivity with the item id on tap.
 */
package com.dorvatia.ui.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.api.UserApi;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.LiveBean;
import com.dorvatia.ui.live.viewholder.NewsLiveViewHolder;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import function.base.fragment.RefreshFragment;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 功能： 新闻 -- 回放列表
 */
public class NewsReplayItemFragment extends RefreshFragment {

    public static NewsReplayItemFragment newInstance() {
        return new NewsReplayItemFragment();
    }

    @Override
    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_30);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // The false flag makes the holder look up only its item1_* views, so it must stay paired
        // with news_item_replay_layout; a live-style layout here would leave those fields null and
        // bindData would fail.
        return new NewsLiveViewHolder(inflateLayout(R.layout.news_item_replay_layout), activity,false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        final NewsLiveViewHolder viewHolder = (NewsLiveViewHolder) holder;
        final LiveBean live = (LiveBean) item;
        viewHolder.bindData(live);
        // The listener is set again on every bind, so a recycled holder always opens the item it
        // was bound to last rather than an earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(activity, VideoDetailActivity.class, live.getId());
            }
        });
    }

    @Override
    public void loadData() {
        // The page size is fixed at 10, and pageIndex comes from RefreshFragment, so paging is
        // driven by the base class.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // The response can arrive after the fragment is destroyed, and this return keeps
                // it from touching the list then.
                if (destroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    // Every failure path (failed request, missing or empty "list", or a parse that
                    // yields null or nothing) still passes an empty list to setRefreshData, so the
                    // base class always gets an answer for the page it asked for.
                    JSONArray jsonArray = JsonHelper.getJsonArray(result.data, "list", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        ArrayList<LiveBean> lives = JsonHelper.toObjectList(jsonArray, LiveBean.class);
                        if (lives == null || lives.size() == 0) {
                            setRefreshData(new ArrayList<LiveBean>());
                        } else {
                            setRefreshData(lives);
                        }
                    } else {
                        setRefreshData(new ArrayList<LiveBean>());
                    }
                } else {
                    setRefreshData(new ArrayList<LiveBean>());
                }
            }
        }).fetchReplayPage(pageIndex, 10);
    }
}
