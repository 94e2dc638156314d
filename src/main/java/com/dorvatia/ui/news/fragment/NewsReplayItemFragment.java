/*
 * Shows a replay list. loadData hands four sample LiveBean rows to setRefreshData.
 * createViewHolder builds a NewsLiveViewHolder from news_item1_layout. bindItem binds each bean
 * and makes the row open VideoDetailActivity.
 */
package com.dorvatia.ui.news.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.LiveBean;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.news.viewholder.NewsLiveViewHolder;

import function.base.fragment.RefreshFragment;

import java.util.ArrayList;

import support.ActivityNavigator;

/**
 * description: 回听
 */

public class NewsReplayItemFragment extends RefreshFragment {

    public ArrayList<LiveBean> list = new ArrayList<>();

    public static NewsReplayItemFragment newInstance() {
        return new NewsReplayItemFragment();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int itemViewType, Object item) {
        NewsLiveViewHolder viewHolder = (NewsLiveViewHolder) holder;
        viewHolder.bind((LiveBean) item);
        // A new listener is set on each bind. It does not use the item, so every row opens the
        // same VideoDetailActivity with no extras.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(activity, VideoDetailActivity.class);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {

        // Uses a different row layout from the live list and passes false as the third argument,
        // where the live list passes true.
        return new NewsLiveViewHolder(inflateLayout(R.layout.news_item1_layout), activity, false);
    }

    @Override
    public void loadData() {
        // Four rows are appended, titled with indexes 0 through 3. The list field is cleared first,
        // so repeated loads do not keep earlier rows.
        list.clear();
        for (int i = 0; i < 4; i++) {
            LiveBean bean = new LiveBean();
            bean.setTitle("光明网 " + i);
            list.add(bean);
        }
        setRefreshData(list);
    }
}
