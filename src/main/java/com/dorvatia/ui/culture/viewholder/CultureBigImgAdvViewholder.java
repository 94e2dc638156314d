/*
 * Binds one CultureMostBean to a list row with a large banner image, title, source name, time and
 * comment count, and shows the ad label. The constructor stores the context and calls initViews,
 * which looks up every child view once and keeps it in a field. bind then fills those fields and
 * sets a row click that opens InfoMationDetailActivity with the bean's id, so it relies on
 * initViews having run first.
 */
package com.dorvatia.ui.culture.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import support.ActivityNavigator;
import app.util.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;

import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeTextView;

public class CultureBigImgAdvViewholder extends BaseViewHolder {

    public Context mContext;

    public LinearLayout rl_item4;
    public TextView item4_tv_title;
    public RoundedImageView item4_imgMain;
    public TextView item4_tv_netType;
    public TextView item4_tv_time;
    public TextView item4_tv_elvNum;
    public SuperShapeTextView item4_tv_adv;
    public View topView;
    public View line;

    public CultureBigImgAdvViewholder(View itemView, Context context) {
        super(itemView);
        mContext = context;

        initViews();

    }

    /**
     * Child views are found by id through BaseViewHolder.getView. Each cast assumes the inflated
     * layout declares that id with the matching widget type, so a different layout fails here at
     * construction rather than later in bind.
     */
    public final void initViews() {

        rl_item4 = (LinearLayout) getView(R.id.rl_item4);
        item4_tv_title = (TextView) getView(R.id.item4_tv_title);
        item4_imgMain = (RoundedImageView) getView(R.id.item4_imgMain);
        item4_tv_netType = (TextView) getView(R.id.item4_tv_netType);
        item4_tv_time = (TextView) getView(R.id.item4_tv_time);
        item4_tv_elvNum = (TextView) getView(R.id.item4_tv_elvNum);
        item4_tv_adv = (SuperShapeTextView) getView(R.id.item4_tv_adv);
        // The ad label is made visible once, at construction, and bind never changes it, so every
        // row this holder renders shows it.
        item4_tv_adv.setVisibility(View.VISIBLE);

        line = getView(R.id.line);
        topView = getView(R.id.view_top);

    }

    /**
     * A null bean returns before any view is touched, so a reused holder keeps showing the
     * previous item's content.
     */
    public void bind(CultureMostBean bean) {

        if (bean == null) {
            return;
        }

        // The URL is the banner URL, or empty if null, followed by ApiUrls' quality suffix;
        // ic_defaul_249 is the placeholder resource handed to the loader.
        ImageLoader.loadImage(mContext, item4_imgMain, StringUtils.emptyIfNull(bean.getBannerUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_249);
        item4_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // A fixed character is appended after the source name, so a null name shows that character
        // on its own.
        item4_tv_netType.setText(StringUtils.emptyIfNull(bean.getCulturalName()) + "\u4e28");
        item4_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));
        item4_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));

        topView.setVisibility(View.VISIBLE);

        // The listener captures this bean, and each bind replaces the previous listener, so a
        // click opens the detail page of the item bound last.
        rl_item4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityNavigator.start(mContext, InfoMationDetailActivity.class, bean.getId());
            }
        });

    }
}
