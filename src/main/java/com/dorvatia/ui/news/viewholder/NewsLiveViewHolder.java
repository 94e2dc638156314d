/*
 * Binds a live-stream entry in one of two layouts, chosen by isLarge at construction. The large
 * layout uses img_main, tv_title, tv_appName and tv_lookNum, and the small one uses the item1_
 * views. initViews looks up only the matching set, so the other set's fields stay null and must
 * not be touched. bind writes only the bean's title: into tv_appName for the large layout, or into
 * item1_tv_netType for the small one.
 */
package com.dorvatia.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.LiveBean;

import function.adapter.viewholder.BaseViewHolder;

import app.util.StringUtils;

public class NewsLiveViewHolder extends BaseViewHolder {

    public View itemView;
    public TextView tv_title, tv_appName, tv_lookNum, item1_tv_title, item1_tv_time, item1_tv_netType, item1_tv_elvNum;
    public RoundedImageView img_main, item1_imgMain;
    public Context mContext;
    public Boolean isLarge;

    public NewsLiveViewHolder(View view, Context context, Boolean isLarge) {
        super(view);
        this.itemView = view;
        this.mContext = context;
        this.isLarge = isLarge;
        initViews();
    }

    public final void initViews() {
        // isLarge is a Boolean that is unboxed here. It must be set before this call, which the
        // constructor ensures by assigning it first.
        if (isLarge) {
            img_main = itemView.findViewById(R.id.img_main);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_appName = itemView.findViewById(R.id.tv_appName);
            tv_lookNum = itemView.findViewById(R.id.tv_lookNum);
        } else {
            item1_tv_title = itemView.findViewById(R.id.item1_tv_title);
            item1_imgMain = itemView.findViewById(R.id.item1_imgMain);
            item1_tv_netType = itemView.findViewById(R.id.item1_tv_netType);
            item1_tv_time = itemView.findViewById(R.id.item1_tv_time);
            item1_tv_elvNum = itemView.findViewById(R.id.item1_tv_elvNum);
        }
    }

    public void bind(LiveBean bean) {
        if (bean == null) {
            return;
        }
        if (isLarge) {
            tv_appName.setText(StringUtils.emptyIfNull(bean.getTitle()));
        } else {
            item1_tv_netType.setText(StringUtils.emptyIfNull(bean.getTitle()));
        }
    }
}
