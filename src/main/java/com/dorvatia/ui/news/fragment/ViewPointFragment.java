/*
 * Lists opinion and interview items in one kind of row, and each row opens a detail screen when
 * tapped. loadData fetches a page of the opinion feed through ContentApi and passes the parsed
 * ViewPointBean objects to setRefreshData. bindItem then binds each bean to a ViewPointViewHolder
 * and picks the target screen from the bean's content type and type.
 */
package com.dorvatia.ui.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.model.ViewPointBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.news.viewholder.ViewPointViewHolder;

import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import app.api.ContentApi;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.StringUtils;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 观点fragment
 */
public class ViewPointFragment extends RefreshFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_viewpoint;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // pageType is read from the bundle that newInstance writes; with no arguments it stays
        // null.
        if (getArguments() != null) {
            pageType = (PageType) getArguments().getSerializable("pageType");
        }
    }
    //页面类型
    public PageType pageType = null;
    //数据列表
    public ArrayList<NewsRecommendBean> items = new ArrayList<>();

    public static ViewPointFragment newInstance(PageType pageType) {
        ViewPointFragment fragment = new ViewPointFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.widget_size_10);
    }
    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every view type gets the same holder and layout, because this list has only one kind of
        // row.
        return new ViewPointViewHolder(inflateLayout(R.layout.item_news_viewpoint),activity);
    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position,int itemType, Object item) {
        ViewPointViewHolder viewPointViewHolder = (ViewPointViewHolder) holder;
        // Items arrive as ViewPointBean, which is what loadData passes to setRefreshData.
        ViewPointBean viewPointBean=(ViewPointBean) item;
        viewPointViewHolder.bindData(viewPointBean);
        // Each bind replaces the row's listener, so a recycled row opens the item it now shows.
        viewPointViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content type is checked first, and video opens VideoDetailActivity.
                // Otherwise the separate type field decides: the interview type gets its own
                // detail page, and anything else, including null, opens the opinion detail page.
                if(StringUtils.emptyIfNull(viewPointBean.getContentType()).equals(PageType.新闻类型_视频.getLabel())){
                    ActivityNavigator.open(activity, VideoDetailActivity.class, viewPointBean.getId());
                }else if (StringUtils.emptyIfNull(viewPointBean.getType()).equals(PageType.人物访谈详情.getLabel())) {
                    ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, viewPointBean.getId(), PageType.人物访谈详情.getValue());
                } else {
                    ActivityNavigator.openWithType(activity, InfoMationDetailActivity.class, viewPointBean.getId(), PageType.观点访谈.getValue());
                }
            }
        });
    }
    @Override
    public void loadData() {
        // The request asks for the page given by the base class's current pageIndex and pageSize.
        new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse httpResponse) {
                // A reply that arrives after the fragment is destroyed is ignored, so no view is
                // touched.
                if (destroyed)
                    return;
                // Every path except the destroyed one calls setRefreshData. A failed reply, a
                // missing or empty content array, or an empty parsed list each give an empty list.
                if (HttpResultChecker.isSuccess(httpResponse)) {
                    JSONArray contentArray = JsonHelper.getJsonArray(httpResponse.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(contentArray)) {
                         ArrayList<ViewPointBean> list = JsonHelper.toObjectList(contentArray, ViewPointBean.class);
                        if (list != null && list.size() != 0) {
                            setRefreshData(list);
                        } else {
                            setRefreshData(new ArrayList<ViewPointBean>());
                        }
                    } else {
                        setRefreshData(new ArrayList<ViewPointBean>());
                    }
                } else {
                    setRefreshData(new ArrayList<ViewPointBean>());
                }
            }
        }).fetchOpinionFeed(pageIndex,
            pageSize);
    }

}
