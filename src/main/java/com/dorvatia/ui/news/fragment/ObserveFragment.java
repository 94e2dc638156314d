/*
 * Shows a paged feed of observation news items, each with an optional nested list of related
 * entries, using the list handling inherited from RefreshFragment. newInstance stores a PageType
 * in the arguments bundle, and onAttach reads it back into pageType. loadData requests a page from
 * ContentApi with the inherited pageIndex and pageSize. It parses the "content" array into
 * NewsRecommendBean objects and hands them to setRefreshData. bindItem fills each row through
 * OberveViewHolder; when related entries exist, it gives the row's inner RecyclerView its own
 * RelatedAdapter, which inflates rows through inflateItemView.
 */
package com.dorvatia.ui.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.viewholder.OberveViewHolder;

import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

import support.ActivityNavigator;

import app.util.StringUtils;
import app.util.JsonHelper;

import app.api.ContentApi;

public class ObserveFragment extends RefreshFragment{

    public PageType pageType = null;

    /**
     * The arguments bundle keeps the PageType when the fragment is recreated, and the "pageType"
     * key must match the one read in onAttach.
     */
    public static ObserveFragment newInstance(PageType pageType){
        ObserveFragment fragment = new ObserveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageType",pageType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_15);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_observe;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new OberveViewHolder(inflateLayout(R.layout.item_news_observe),activity);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int itemType, Object data) {
        final NewsRecommendBean newsBean = (NewsRecommendBean) data;
        OberveViewHolder myHolder = (OberveViewHolder) holder;
        myHolder.bindData(newsBean);
        // The listener is reset on every bind, so a recycled holder opens the detail screen for
        // its current item's id and not a previous one.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(activity,InfoMationDetailActivity.class,newsBean.getId());
            }
        });

        RecyclerView rvRelated = (RecyclerView) myHolder.getView(R.id.recycle_observe);
        ArrayList<NewsRecommendBean.RelatedBean> relatedList = newsBean.getRelatedList();
        // Both branches set visibility because holders are recycled; without the GONE case, a
        // previous item's related list would stay visible under an item that has none.
        if(relatedList == null || relatedList.size() == 0){
            rvRelated.setVisibility(View.GONE);
        }else{
            rvRelated.setVisibility(View.VISIBLE);
            setupRelatedList(rvRelated,relatedList);
        }

    }

    public final void setupRelatedList(RecyclerView rvRelated,ArrayList<NewsRecommendBean.RelatedBean> relatedList){
        // A new layout manager and adapter are attached on each bind, so the inner list always
        // shows this item's relatedList.
        rvRelated.setLayoutManager(new LinearLayoutManager(activity));
        RelatedAdapter adapter = new RelatedAdapter(this,activity,relatedList);
        rvRelated.setAdapter(adapter);
    }

    // Gives RelatedAdapter access to the inherited inflate helper
    View inflateItemView(int layoutId){
        return inflateLayout(layoutId);
    }

    @Override
    public void loadData() {

        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // Drops the response once the inherited destroyed flag is set, so no list update
                // runs against a torn-down fragment.
                if(destroyed) return;

                // Every path below passes a list to setRefreshData, an empty one on HTTP failure,
                // a missing or empty "content" array, or an empty parse. So each response that is
                // not dropped above ends in exactly one setRefreshData call.
                if(HttpResultChecker.isSuccess(result)){
                    JSONArray jsonArray = JsonHelper.getJsonArray(result.data, "content",null);
                    if(!StringUtils.isEmptyJsonArray(jsonArray)){
                        ArrayList<NewsRecommendBean> newsList = JsonHelper.toObjectList(jsonArray,NewsRecommendBean.class);
                        if(newsList == null || newsList.size() == 0){
                            setRefreshData(new ArrayList<NewsRecommendBean>());
                        }else{
                            setRefreshData(newsList);
                        }
                    }else{
                        setRefreshData(new ArrayList<NewsRecommendBean>());
                    }

                }else{
                    setRefreshData(new ArrayList<NewsRecommendBean>());
                }

            }
        }).fetchObserveFeed(pageIndex,pageSize);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is null when the fragment was built without newInstance, and pageType then
        // stays null.
        if(getArguments() != null){
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }
}
