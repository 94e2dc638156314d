/*
 * Binds one CultureMostBean to a video-style row showing title, source name, time and comment
 * count. initViews, run from the constructor, caches the child views. bind fills them and sets a
 * row click that opens VideoDetailActivity with the bean's id and the value of PageType.文旅号详情.
 */
package com.dorvatia.ui.culture.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.ActivityNavigator;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeImageView;

public class CultureItemVideoViewholder extends BaseViewHolder {

    public Context mContext;

    public LinearLayout rl_item3;
    public TextView tv_title;
    public SuperShapeImageView item3_imgMain;
    public TextView item3_tv_netType;
    public TextView item3_tv_time;
    public TextView item3_tv_elvNum;
    public View line, topView;

    public CultureItemVideoViewholder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initViews();
    }

    /**
     * Looks up every child by id once. The casts require the layout's widgets to match these
     * types, otherwise construction throws.
     */
    public final void initViews() {

        rl_item3 = (LinearLayout) getView(R.id.rl_item3);
        tv_title = (TextView) getView(R.id.tv_title);
        item3_imgMain = (SuperShapeImageView) getView(R.id.item3_imgMain);
        item3_tv_netType = (TextView) getView(R.id.item3_tv_netType);
        item3_tv_time = (TextView) getView(R.id.item3_tv_time);
        item3_tv_elvNum = (TextView) getView(R.id.item3_tv_elvNum);
        line = getView(R.id.line);
        topView = getView(R.id.view_top);

    }

    /**
     * Returns at once on a null bean, which leaves the previous item's text and click listener in
     * place on a reused holder.
     */
    public void bind(CultureMostBean bean) {

        if (bean == null) {
            return;
        }

        tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // The source name gets a fixed trailing character, as in the large-image and text rows.
        item3_tv_netType.setText(StringUtils.emptyIfNull(bean.getCulturalName()) + "\u4e28");
        item3_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));
        item3_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));
        topView.setVisibility(View.VISIBLE);

        rl_item3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike the article rows, this start call passes a page-type value together with
                // the id, and the target is the video detail screen.
                ActivityNavigator.startWithPageType(mContext, VideoDetailActivity.class, bean.getId(),
                        PageType.文旅号详情.getValue());
            }
        });
    }
}
