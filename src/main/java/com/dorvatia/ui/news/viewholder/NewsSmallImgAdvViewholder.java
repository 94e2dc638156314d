/*
 * Binds a small-image advertisement row with a title, source, time, comment count and two badge
 * views. initView makes both tv_adv and tv_adv_bg visible once, so every row from this holder
 * shows them. bind loads the icon with the quality suffix and the ic_defaul_90 placeholder, fills
 * the text, and replaces the row's click listener on each call.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeTextView;

import support.ActivityNavigator;

import app.util.StringUtils;

import app.api.ApiUrls;

public class NewsSmallImgAdvViewholder extends BaseViewHolder {

    public Context mContext;
    public LinearLayout rl_item1;
    public TextView item1_tv_title, item1_tv_netType, item1_tv_time, item1_tv_elvNum;
    public RoundedImageView item1_imgMain;
    public View line;
    public SuperShapeTextView tv_adv, tv_adv_bg;


    public NewsSmallImgAdvViewholder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
    }

    public final void initView() {
        rl_item1 = (LinearLayout) getView(R.id.rl_item1);
        item1_tv_title = (TextView) getView(R.id.item1_tv_title);
        item1_imgMain = (RoundedImageView) getView(R.id.item1_imgMain);
        item1_tv_netType = (TextView) getView(R.id.item1_tv_netType);
        item1_tv_time = (TextView) getView(R.id.item1_tv_time);
        item1_tv_elvNum = (TextView) getView(R.id.item1_tv_elvNum);
        tv_adv = (SuperShapeTextView) getView(R.id.tv_adv);
        tv_adv_bg = (SuperShapeTextView) getView(R.id.tv_adv_bg);
        tv_adv.setVisibility(View.VISIBLE);
        tv_adv_bg.setVisibility(View.VISIBLE);
        line = getView(R.id.line);
    }

    public void bind(NewsRecommendBean bean) {
        if (bean == null) {
            return;
        }
        ImageLoader.load(mContext, item1_imgMain,
                StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_90);
        item1_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // No 丨 separator is appended to the source here, unlike the big-image and video rows.
        item1_tv_netType.setText(StringUtils.emptyIfNull(bean.getSourceName()));
        item1_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentStr = bean.getComments();
        // A missing or "0" comment count is cleared; "7" would be shown as 7.
        if (StringUtils.isEmptyString(commentStr) || commentStr.equals("0")) {
            item1_tv_elvNum.setText("");
        } else {
            item1_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
        // The link is fixed when bind runs, while the video-upload field is read from the bean
        // only when the row is tapped.
        String link = StringUtils.emptyIfNull(bean.getOutLink());
        rl_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing order: a non-empty video upload opens the video detail screen even if an
                // external link is also set. Otherwise a non-empty link opens that URL, and only
                // with neither does the article detail screen open by id.
                if (StringUtils.isNotEmpty(bean.getVideoUpload())) {
                    //跳转视频
                    ActivityNavigator.openDetail(mContext, VideoDetailActivity.class, bean.getId());
                } else {
                    if (StringUtils.isEmptyString(link)) {
                        ActivityNavigator.openDetail(mContext, InfoMationDetailActivity.class, bean.getId());
                    } else {
                        ActivityNavigator.openUrl(mContext, link);
                    }
                }
            }
        });
    }
}
