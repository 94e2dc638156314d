/*
 * Renders the article rows inside one channel section. Each ContentBean shows its title, source
 * name and time, a comment count that is blank when empty or zero, and an icon loaded with the
 * API's quality suffix. Tapping a row opens its detail page through ContentClickListener, and the
 * divider under the last row is hidden.
 */
package com.dorvatia.ui.news.activity;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.util.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.SpecialHomeBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class ContentAdapter extends BaseRecyclerViewAdapter {

    private final SpecailHomeActivity activity;
    /**
     * Only its size is read, to find the last row; the activity passes the same list as both datas
     * and fullList.
     */
    private final ArrayList fullList;

    public ContentAdapter(SpecailHomeActivity activity, Context context, ArrayList datas, ArrayList fullList) {
        super(context, datas);
        this.activity = activity;
        this.fullList = fullList;
    }

    // Gives the click listener access to the adapter's context
    static Context getAdapterContext(ContentAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(
                activity.inflateContentItem(R.layout.news_item1_layout_old)
        );
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, final int position, int tag, Object entity) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        SpecialHomeBean.ListBean.ContentBean listBean = (SpecialHomeBean.ListBean.ContentBean) entity;
        TextView itemName = (TextView) viewHolder.getView(R.id.item1_tv_title);
        TextView itemNetType = (TextView) viewHolder.getView(R.id.item1_tv_netType);
        TextView itemTime = (TextView) viewHolder.getView(R.id.item1_tv_time);
        TextView itemNum = (TextView) viewHolder.getView(R.id.item1_tv_elvNum);
        View divider = viewHolder.getView(R.id.line2);
        RoundedImageView itemImg = (RoundedImageView) viewHolder.getView(R.id.item1_imgMain);
        // With three items, the row at position 2 gives 2 + 1 == 3, so only that row drops its
        // divider. Rows are recycled, so the visible case must be set again on every other row.
        if (position + 1 == fullList.size()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        itemName.setText(StringUtils.emptyIfNull(listBean.getTitle()));
        itemNetType.setText(StringUtils.emptyIfNull(listBean.getSourceName()));
        itemTime.setText(StringUtils.emptyIfNull(listBean.getTime()));
        String uvStr = listBean.getComments();
        // A missing or "0" count clears the text, which also overwrites a count left behind by a
        // recycled row.
        if (StringUtils.isEmptyString(uvStr) || uvStr.equals("0")) {
            itemNum.setText("");
        } else {
            itemNum.setText(uvStr);
        }
        String url = StringUtils.emptyIfNull(listBean.getIconUrl());
        // A null icon URL becomes an empty string before the quality suffix is appended, and
        // ic_defaul_90 is passed as the placeholder image.
        ImageLoader.loadImage(context, itemImg, url + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_90);
        viewHolder.itemView.setOnClickListener(new ContentClickListener(this, listBean));
    }
}
