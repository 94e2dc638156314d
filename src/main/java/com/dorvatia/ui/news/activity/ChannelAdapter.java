/*
 * Renders the channel sections of the special page. Each row takes one SpecialHomeBean.ListBean,
 * shows its channel name and hooks its more label to a MoreClickListener. It then hands the row's
 * nested RecyclerView and content list back to the activity, which fills them with a
 * ContentAdapter. Item views are inflated through the activity.
 */
package com.dorvatia.ui.news.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.model.SpecialHomeBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class ChannelAdapter extends BaseRecyclerViewAdapter {
    private final SpecailHomeActivity activity;

    public ChannelAdapter(SpecailHomeActivity activity, Context context, ArrayList datas) {
        super(context, datas);
        this.activity = activity;
    }

    // Gives the click listener access to the adapter's context
    static Context getAdapterContext(ChannelAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, int tag, Object entity) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Every item must be a ListBean, because the activity builds this adapter only from
        // SpecialHomeBean.getList(); any other type fails this cast.
        SpecialHomeBean.ListBean listBean = (SpecialHomeBean.ListBean) entity;
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tvMore = (TextView) viewHolder.getView(R.id.tv_more);
        tvTitle.setText(StringUtils.emptyIfNull(listBean.getChannelName()));
        tvMore.setOnClickListener(new MoreClickListener(this, listBean));
        ArrayList<SpecialHomeBean.ListBean.ContentBean> contentBeans = listBean.getContent();
        RecyclerView mRecyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerView);
        // Each bind gives the nested list a fresh layout manager and adapter, so a recycled row
        // never keeps the previous channel's content.
        activity.applyContentList(mRecyclerView, contentBeans);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // viewType is ignored, so every row uses the same item_news_look layout.
        return new BaseViewHolder(
                activity.inflateChannelItem(R.layout.item_news_look)
        );
    }
}
