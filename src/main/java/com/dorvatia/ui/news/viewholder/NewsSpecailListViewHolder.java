/*
 * Fills a channel list row with the channel's image and name from a NewsTitleBean. Views are found
 * by id inside itemView on every bind rather than cached, so each call repeats those lookups.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.NewsTitleBean;

import function.adapter.viewholder.BaseViewHolder;

import app.util.StringUtils;

import app.api.ApiUrls;

public class NewsSpecailListViewHolder extends BaseViewHolder {

    public View itemView;
    public Context mContext;

    public NewsSpecailListViewHolder(View view, Context context) {
        super(view);
        this.itemView = view;
        this.mContext = context;
    }


    public void bind(NewsTitleBean bean) {
        if (bean == null) {
            return;
        }
        // The lookups run after the null check, so a null bean causes no lookups and leaves the
        // row as it was.
        ImageView img_main = itemView.findViewById(R.id.img_main);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_content = itemView.findViewById(R.id.tv_content);
        String ioc = StringUtils.emptyIfNull(bean.getImageIoc());
        // This loadImage takes no fallback resource. A null icon becomes empty, so the URL is then
        // only the quality suffix.
        ImageLoader.loadImage(mContext, img_main, ioc + ApiUrls.getImageQualitySuffix());
        // The row's title shows the channel name.
        tv_title.setText(StringUtils.emptyIfNull(bean.getChannelName()));
    }
}
