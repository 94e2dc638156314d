/*
 * Shows the rows of the child list on the classification screen. Each row view is inflated through
 * the owning activity and filled from a ListBean. The first three positions get fixed icons. A tap
 * on any row opens the detail screen through ChildClickListener.
 */
package com.dorvatia.ui.risklevel.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.ListBean;
import com.dorvatia.ui.risklevel.viewholder.RiskLevelViewHolder;

import function.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class ChildAdapter extends BaseRecyclerViewAdapter {
    /**
     * Kept so the row layout is inflated through the activity's getChildItemView rather than by
     * the adapter itself.
     */
    private final RiskLevelClassfyActivity activity;

    public ChildAdapter(RiskLevelClassfyActivity activity,Context context, ArrayList list) {
        super( context, list);

        this.activity=activity;
    }

    // Gives ChildClickListener access to the adapter's context.
    public static Context contextOf(ChildAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RiskLevelViewHolder(activity.getChildItemView(R.layout.item_risklevel_child), context);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int type, Object data) {
        // Both casts assume that onCreateViewHolder made this holder and that the list holds
        // ListBean items; anything else throws ClassCastException here.
        RiskLevelViewHolder riskLevelViewHolder = (RiskLevelViewHolder) holder;
        ListBean listBean=  (ListBean) data;
        riskLevelViewHolder.bindTopInfo(listBean);
        ImageView img_main=(ImageView)riskLevelViewHolder.getView(R.id.img_main);
        // Only positions 0, 1 and 2 set an icon in this method; for position 3 or above the image
        // is not touched here.
        if (position==0){
            img_main.setImageResource(R.mipmap.ic_list_2);
        }
        if (position==1){
            img_main.setImageResource(R.mipmap.ic_list_3);
        }
        if (position==2){
            img_main.setImageResource(R.mipmap.ic_list_4);
        }
        // A new listener is attached on every bind, and each one opens the same detail screen
        // whichever row was tapped.
        riskLevelViewHolder.itemView.setOnClickListener(new ChildClickListener(this));

    }
}
