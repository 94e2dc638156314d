/*
 * Binds the bottom related-news rows. Each title fills item1_tv_title, with null shown as empty
 * text, and the tv_adv badge shows only on the first row. Tapping any row opens
 * InfoMationDetailActivity through NewsItemClickListener. Rows are inflated with the activity's
 * static helper.
 */
package com.dorvatia.ui.culture.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.CultureBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import app.util.StringUtils;

public class NewsAdapter extends BaseRecyclerViewAdapter {
    public final CultureDetailActivity activity;

    public NewsAdapter(CultureDetailActivity activity, Context context, ArrayList listData) {
        super(context, listData);
        this.activity=activity;
    }

    public static Context contextOf(NewsAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int pos, int viewType, Object data) {

        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CultureBean newsBean = (CultureBean) data;
        TextView tvTitle = (TextView) viewHolder.getView(R.id.item1_tv_title);
        SuperShapeTextView  tvAdv=(SuperShapeTextView) viewHolder.getView(R.id.tv_adv);
        tvTitle.setText(StringUtils.emptyIfNull(newsBean.getTitle()));
        // Visibility is set both ways on every bind, so a recycled row that was position 0 does
        // not keep the badge: pos 0 gives VISIBLE and pos 3 gives GONE.
        tvAdv.setVisibility(pos==0?View.VISIBLE:View.GONE);
        // A new listener is attached on each bind, replacing the previous one on a reused row.
        viewHolder.itemView.setOnClickListener(new NewsItemClickListener(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(CultureDetailActivity.inflateNewsItem(activity,R. layout.news_item1_layout));
    }
}
