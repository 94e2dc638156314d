/*
 * Binds NewsRecommendBean.RelatedBean entries into the nested list of an ObserveFragment row,
 * showing a title and a type icon for each entry and opening the entry's link on tap. Row views
 * are inflated through the owning fragment, and the click listener reads its context back from
 * this adapter.
 */
package com.dorvatia.ui.news.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.util.StringUtils;

class RelatedAdapter extends BaseRecyclerViewAdapter {

    private final ObserveFragment fragment;

    public RelatedAdapter(ObserveFragment fragment, Context context, ArrayList arrayList) {
        super(context, arrayList);
        this.fragment = fragment;
    }

    // Gives RelatedClickListener access to the inherited adapter context
    Context getAdapterContext() {
        return context;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, int itemViewType, Object data) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        NewsRecommendBean.RelatedBean bean = (NewsRecommendBean.RelatedBean) data;
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
        ImageView img_flag = (ImageView) viewHolder.getView(R.id.img_flag);
        tvTitle.setText(StringUtils.emptyIfNull(bean.getRelatedTitle()));
        // Only a relatedType of exactly "1" gets the text icon; any other value, null included,
        // gets the video icon, and the constant-first equals keeps a null type from throwing.
        if("1".equals(bean.getRelatedType())){
            img_flag.setImageResource(R.mipmap.ic_observe_txt);
        }else{
            img_flag.setImageResource(R.mipmap.ic_observe_video);
        }
        viewHolder.itemView.setOnClickListener(new RelatedClickListener(this,bean));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Ignores viewGroup and the view type, so every row uses the same layout.
        return new BaseViewHolder(fragment.inflateItemView(R.layout.item_observe_bottom));
    }
}
