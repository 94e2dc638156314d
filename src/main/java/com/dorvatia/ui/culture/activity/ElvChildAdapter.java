/*
 * Binds the reply rows nested inside each comment group. Each CultureBean title goes into
 * tv_elvName, with a null title shown as empty text, and tv_elv gets a listener that marks it
 * selected. Rows are inflated through the group adapter's activity, so the groupAdapter passed in
 * must not be null.
 */
package com.dorvatia.ui.culture.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.CultureBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.util.StringUtils;

public class ElvChildAdapter extends BaseRecyclerViewAdapter {
    public final ElvGroupAdapter groupAdapter;

    public ElvChildAdapter(ElvGroupAdapter groupAdapter, Context context, ArrayList listData) {
        super(context, listData);
        this.groupAdapter = groupAdapter;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int pos, int viewType, Object data) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CultureBean newsBean = (CultureBean) data;
        TextView tvElvName = (TextView) viewHolder.getView(R.id.tv_elvName);
        TextView tvElv = (TextView) viewHolder.getView(R.id.tv_elv);
        tvElvName.setText(StringUtils.emptyIfNull(newsBean.getTitle()));
        // A new listener is created on each bind, replacing the previous one on a reused row.
        tvElv.setOnClickListener(new ElvChildClickListener(this,tvElv));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row comes from the owning activity's inflate helper rather than from parent.
        return new BaseViewHolder(CultureDetailActivity.inflateElvChild(groupAdapter.activity,R.layout.item_elv_child));
    }
}
