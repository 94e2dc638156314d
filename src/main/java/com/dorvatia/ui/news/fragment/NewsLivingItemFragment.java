package com.dorvatia.ui.news.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.LiveBean;
import com.dorvatia.ui.news.viewholder.NewsLiveViewHolder;

import function.base.fragment.RefreshFragment;

import java.util.ArrayList;

/**
 * 资讯 直播
 */
public class NewsLivingItemFragment extends RefreshFragment {

    public ArrayList<LiveBean> list = new ArrayList<>();

    public static NewsLivingItemFragment newInstance() {
        return new NewsLivingItemFragment();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int itemViewType, Object item) {
        ((NewsLiveViewHolder) holder).bind((LiveBean) item);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        return new NewsLiveViewHolder(inflateLayout(R.layout.item_news_living), activity, true);
    }

    @Override
    public void loadData() {
        // Four rows are appended, titled with indexes 0 through 3. The list field is
        // cleared first, so each call hands on just these four rows.
        list.clear();
        for (int i = 0; i < 4; i++) {
            LiveBean bean = new LiveBean();
            bean.setTitle("示例频道 " + i);
            list.add(bean);
        }
        setRefreshData(list);
    }
}
