/*
 * Binds one CultureMostBean to a compact row with a small icon, title, source name, time and
 * comment count, and shows the ad label and the top spacer. initViews, run from the constructor,
 * caches the child views. bind fills them and makes the row open InfoMationDetailActivity with the
 * bean's id.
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

public class CultureSmallImgAdvViewholder extends BaseViewHolder {
    public Context mContext;

    public LinearLayout rl_item1;
    public TextView item1_tv_title;
    public RoundedImageView item1_imgMain;
    public TextView item1_tv_netType;
    public TextView item1_tv_time;
    public TextView item1_tv_elvNum;
    public SuperShapeTextView tv_adv;
    public View topView;
    public View line;

    public CultureSmallImgAdvViewholder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initViews();
    }

    public final void initViews() {

        rl_item1 = (LinearLayout) getView(R.id.rl_item1);
        item1_tv_title = (TextView) getView(R.id.item1_tv_title);
        item1_imgMain = (RoundedImageView) getView(R.id.item1_imgMain);
        item1_tv_netType = (TextView) getView(R.id.item1_tv_netType);
        item1_tv_time = (TextView) getView(R.id.item1_tv_time);
        item1_tv_elvNum = (TextView) getView(R.id.item1_tv_elvNum);
        tv_adv = (SuperShapeTextView) getView(R.id.tv_adv);
        // The ad label is set visible once, at construction; bind does not touch it.
        tv_adv.setVisibility(View.VISIBLE);
        line = getView(R.id.line);

        topView = getView(R.id.view_top);

    }

    /**
     * On a null bean bind returns without changing any view, so a reused holder keeps its old
     * content and click target.
     */
    public void bind(CultureMostBean bean) {

        if (bean == null) {
            return;
        }

        // This row loads the icon URL, not the banner, adding the quality suffix and using the
        // smaller ic_defaul_90 placeholder.
        ImageLoader.loadImage(mContext, item1_imgMain, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_90);


        item1_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // No trailing character is added to the source name here, unlike the large-image and text
        // rows.
        item1_tv_netType.setText(StringUtils.emptyIfNull(bean.getCulturalName()));
        item1_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));

        topView.setVisibility(View.VISIBLE);

        String elvNum = bean.getComments();
        // A missing, empty or "0" comment count clears the text. For example, "0" shows nothing,
        // while "12" shows 12.
        if (elvNum == null || elvNum.equals("0") || StringUtils.isEmptyString(elvNum)) {
            item1_tv_elvNum.setText("");
        }
        else {
            item1_tv_elvNum.setText(elvNum);
        }

        // Each bind replaces the listener, which captures the current bean's id for
        // InfoMationDetailActivity.
        rl_item1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ActivityNavigator.start(mContext, InfoMationDetailActivity.class, bean.getId());
            }
        });

    }
}
