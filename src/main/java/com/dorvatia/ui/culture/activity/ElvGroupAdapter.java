/*
 * Binds each comment group row. The title fills tv_elvName, a tap on tv_elv marks that text
 * selected, and a tap anywhere on the row opens the comment dialog. Each bind also gives the row's
 * nested RecyclerView a new ElvChildAdapter with two sample replies. The activity reference is
 * used to inflate group rows and reaches the child adapters through this adapter.
 */
package com.dorvatia.ui.culture.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.CultureBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.util.StringUtils;

public class ElvGroupAdapter extends BaseRecyclerViewAdapter {
    public final CultureDetailActivity activity;

    public ElvGroupAdapter(CultureDetailActivity activity, Context context, ArrayList listData) {
        super(context, listData);
        this.activity = activity;
    }

    /**
     * Static accessor that lets listeners get the adapter's context without storing it themselves.
     */
    public static Context contextOf(ElvGroupAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int pos, int viewType, Object data) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CultureBean newsBean = (CultureBean) data;
        TextView tvElvName=(TextView) viewHolder.getView(R.id.tv_elvName);
        TextView tvElv=(TextView) viewHolder.getView(R.id.tv_elv);
        tvElvName.setText(StringUtils.emptyIfNull(newsBean.getTitle()));
        tvElv.setOnClickListener(new ElvTextClickListener(this,tvElv));
        viewHolder.itemView.setOnClickListener(new ElvGroupClickListener(this));
        //子列表
        RecyclerView childRecycleView=(RecyclerView) viewHolder.getView(R.id.recycleview_child);
        // A new layout manager and child adapter are set on every bind, so a recycled row drops
        // its previous reply list.
        childRecycleView.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<CultureBean> newsBeans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CultureBean childBean = new CultureBean();
            // The index is joined as text twice, so the titles end in 00 and 11, not in a sum.
            childBean.setTitle("子评论员---->  "+i+i);
            newsBeans.add(childBean);
        }
        ElvChildAdapter childAdapter = new ElvChildAdapter(this,
                context,newsBeans);
        childRecycleView.setAdapter(childAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
     return new BaseViewHolder(CultureDetailActivity.inflateElvGroup(activity,R.layout.item_elv));
    }
}
