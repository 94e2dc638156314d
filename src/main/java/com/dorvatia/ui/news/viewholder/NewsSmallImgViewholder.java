/*
 * Binds a small-image news row and makes a tap open either the video detail screen or the article
 * detail screen. The caller passes a PageType to bind along with the bean, and the page type
 * decides how the article screen is opened. The listener keeps both values, so a tap uses the ones
 * from the most recent bind. Views are looked up once in initView. bind loads the icon with the
 * quality suffix and the ic_defaul_90 placeholder, then fills the title, source, time and comment
 * count.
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
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

import support.ActivityNavigator;

import app.util.StringUtils;

import app.api.ApiUrls;

public class NewsSmallImgViewholder extends BaseViewHolder {

    public Context mContext;
    public LinearLayout rl_item1;
    public TextView item1_tv_title, item1_tv_netType, item1_tv_time, item1_tv_elvNum;
    public RoundedImageView item1_imgMain;
    public View line;
    public SuperShapeTextView tv_adv;


    public NewsSmallImgViewholder(View itemView, Context context) {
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
        line = getView(R.id.line);
    }

    /**
     * Returns before touching any view on a null bean, so the row keeps the content and listener
     * of its previous bind.
     */
    public void bind(NewsRecommendBean bean, PageType type) {
        if (bean == null) {
            return;
        }
        ImageLoader.load(mContext, item1_imgMain,
                StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_90);
        item1_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        item1_tv_netType.setText(StringUtils.emptyIfNull(bean.getSourceName()));
        item1_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentStr = bean.getComments();
        // An absent or "0" comment count leaves the label blank; other values such as "24" are
        // shown unchanged.
        if (StringUtils.isEmptyString(commentStr) || commentStr.equals("0")) {
            item1_tv_elvNum.setText("");
        } else {
            item1_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));
        }

        rl_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(bean.getVideoUpload())) {
                    //跳转视频
                    ActivityNavigator.openDetail(mContext, VideoDetailActivity.class, bean.getId());
                } else {
                    // Only 专题详情 passes its PageType value to the article screen. Every other type,
                    // including null, opens that screen with the id alone, and a non-empty video
                    // upload takes precedence over both.
                    if (type == PageType.专题详情) {
                        ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class, bean.getId(),
                                type.getValue());
                    } else {
                        ActivityNavigator.openDetail(mContext, InfoMationDetailActivity.class, bean.getId());
                    }
                }
            }
        });
    }
}
