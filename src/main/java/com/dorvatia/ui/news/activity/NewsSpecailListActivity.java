/*
 * Shows a two-column grid of items fetched a page at a time from the content API, with
 * pull-to-refresh and load-more handled through the RefreshActivity base. initView builds the
 * list, its divider and its empty view, then starts the first fetch. The fetch callback parses the
 * response's "list" array into NewsTitleBean objects and hands them to setData, passing an empty
 * list on any failure. Each bound cell opens SpecailHomeActivity for its channel id when tapped.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ContentApi;
import callback.ResultCallback;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.NewsTitleBean;
import com.dorvatia.model.SpecialBean;
import com.dorvatia.ui.news.viewholder.NewsSpecailListViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import function.base.activity.RefreshActivity;
import function.widget.ListRefreshState;
import function.widget.RecyclerViewEmptySupport;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

public class NewsSpecailListActivity extends RefreshActivity {
    public ArrayList<SpecialBean> specialList = new ArrayList<SpecialBean>();

    @Override
    public boolean isStatusBarTransparent(){
        return true;
    }

    @Override
    public void initView(){
        // refreshLayout, recyclerView, contentLayout and the other fields set here come from
        // RefreshActivity; the layout must contain these three ids.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.base_recycle_view);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        // This activity receives both refresh and load-more events.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        itemSpace = getResources().getDimensionPixelSize(R.dimen.widget_size_10);
        gridOrientation = getGridOrientation();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes item updates redraw at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);
        refreshLayout.setEnableLoadMore(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1, R.drawable.shape_divider_white));
        // Two cells per row.
        final GridLayoutManager grid = new GridLayoutManager(NewsSpecailListActivity.this, 2);
        recyclerView.setLayoutManager(grid);
        // The empty view is placed in the content layout and registered with the recycler view. It
        // starts hidden so nothing empty appears before the first response.
        View emptyView = createEmptyView();
        contentLayout.addView(emptyView);
        this.adapter = new ListViewAdapter(NewsSpecailListActivity.this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        refreshState = ListRefreshState.LS_INIT;
        // Paging starts at 1. The adapter and the empty view must be in place before fetchData
        // runs.
        pageIndex = 1;
        fetchData();
    }

    @Override
    public void initData(){
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_specaillist;
    }

    @Override
    public void fetchData() {
        // Requests page pageIndex with pageSize rows. Every branch of the callback ends in exactly
        // one setData call, so an error, an empty array and a failed conversion all look like an
        // empty page.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                // The response can arrive after the screen is closed; returning here keeps the
                // callback away from destroyed views.
                if(isDestroyed)
                    return;

                if(HttpResultChecker.isSuccess(httpResponse)){

                    JSONArray data = JsonHelper.getJsonArray(httpResponse.data,"list",null);

                    if(StringUtils.isEmptyJsonArray(data)){
                        setData(new ArrayList<>());
                        return;
                    }

                    // The conversion may return null, which is treated like an empty result.
                    ArrayList<NewsTitleBean> temp = JsonHelper.toObjectList(data, NewsTitleBean.class);

                    if(temp == null || temp.size() == 0){
                        setData(new ArrayList<>());
                        return;
                    }

                    setData(temp);

                }else {
                    setData(new ArrayList<>());
                }
            }

        }).fetchChannelsByParent(pageIndex,pageSize,2316);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every item uses the same layout whatever the viewType.
        View view = inflateView(R.layout.item_img);
        return new NewsSpecailListViewHolder(view,activity);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, int viewType, Object item) {
        final NewsSpecailListViewHolder  specailViewHolder = (NewsSpecailListViewHolder) viewHolder;
        // The cast relies on fetchData passing only NewsTitleBean lists to setData.
        final NewsTitleBean newsTitle = (NewsTitleBean) item;
        specailViewHolder.bind(newsTitle);
        // The listener is replaced on every bind, so a recycled cell opens the channel of the item
        // it now shows.
        specailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(activity,
                        SpecailHomeActivity.class,
                        newsTitle.getChannelId());
            }
        });

    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }
}
