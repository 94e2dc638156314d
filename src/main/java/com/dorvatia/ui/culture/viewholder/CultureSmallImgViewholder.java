/*
 * Binds a CultureMostBean to a small-image row and, unlike the other rows, takes a PageType from
 * the caller that decides whether the source name is shown. initViews caches the views once from
 * the constructor. bind loads the icon, fills the texts, changes visibility for one page type, and
 * sets a click that opens InfoMationDetailActivity with the id and the value of PageType.文旅号详情.
 * The ad label is looked up, but nothing here changes its visibility.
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
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

public class CultureSmallImgViewholder extends BaseViewHolder {


    public Context mContext;
    public LinearLayout rl_item1;
    public TextView item1_tv_title;
    public RoundedImageView item1_imgMain;
    public TextView item1_tv_netType;
    public TextView item1_tv_time;
    public TextView item1_tv_elvNum;
    public View line;
    public SuperShapeTextView tv_adv;
    public CultureSmallImgViewholder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initViews();
    }

    /**
     * Caches every child except the source-name hint, which bind looks up each time.
     */
    public final void initViews() {

        rl_item1 = (LinearLayout) getView(R.id.rl_item1);
        item1_tv_title = (TextView) getView(R.id.item1_tv_title);
        item1_imgMain = (RoundedImageView) getView(R.id.item1_imgMain);
        item1_tv_netType = (TextView) getView(R.id.item1_tv_netType);
        item1_tv_time = (TextView) getView(R.id.item1_tv_time);
        item1_tv_elvNum = (TextView) getView(R.id.item1_tv_elvNum);
        tv_adv = (SuperShapeTextView) getView(R.id.tv_adv);
        line = getView(R.id.line);


    }

    /**
     * Any pageType is accepted, and null is compared like any other value; only 文旅号主页_最新 changes
     * visibility.
     */
    public void bind(CultureMostBean bean, PageType pageType) {

        if (bean == null) {
            return;
        }


        // Loads the icon URL with the quality suffix, with ic_defaul_90 as the placeholder.
        ImageLoader.loadImage(mContext, item1_imgMain, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_90);

        item1_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        item1_tv_netType.setText(StringUtils.emptyIfNull(bean.getCulturalName()));
        item1_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));

        // The hint view is looked up by id on every bind instead of being stored by initViews.
        TextView item1_tv_netType_hint = (TextView) getView(R.id.item1_tv_netType_hint);
        // For 文旅号主页_最新 the source name is removed from the layout with GONE, while its hint keeps
        // its space as INVISIBLE. For any other page type both views are left in whatever state
        // they already have.
        if (pageType == PageType.文旅号主页_最新) {
            item1_tv_netType.setVisibility(View.GONE);
            item1_tv_netType_hint.setVisibility(View.INVISIBLE);
        }


        String elvNum = bean.getComments();
        // A missing, empty or "0" comment count shows blank, and any other value is shown as it
        // is.
        if (elvNum == null || elvNum.equals("0") || StringUtils.isEmptyString(elvNum)) {
            item1_tv_elvNum.setText("");
        }
        else {
            item1_tv_elvNum.setText(elvNum);
        }


        rl_item1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The detail screen gets the id and the 文旅号详情 page-type value, so this row opens
                // it the same way the text row does.
                ActivityNavigator.startWithPageType(mContext, InfoMationDetailActivity.class, bean.getId(), PageType.文旅号详情.getValue());
            }
        });

    }
}
