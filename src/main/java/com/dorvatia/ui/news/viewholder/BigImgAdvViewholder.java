/*
 * Shows one large advertisement image in a news list row and sets where a tap on it goes. bind
 * loads the bean's icon with the image-quality suffix appended and ic_defaul_249 as the
 * placeholder. It then installs a click listener on the container. The constructor runs initView
 * before anything else, because bind writes to both looked-up views.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import function.adapter.viewholder.BaseViewHolder;

import support.ActivityNavigator;

import app.util.StringUtils;

import app.api.ApiUrls;

public class BigImgAdvViewholder extends BaseViewHolder {

    public Context mContext;
    public RoundedImageView img_adv;
    public RelativeLayout rl_adv;

    public BigImgAdvViewholder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
    }

    public final void initView() {
        img_adv = (RoundedImageView) getView(R.id.img_adv);
        rl_adv = (RelativeLayout) getView(R.id.rl_adv);
    }

    public void bind(NewsRecommendBean bean) {
        if (bean == null) {
            return;
        }
        ImageLoader.load(mContext, img_adv,
                StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_249);
        // The external link is captured when bind runs, while the video-upload field is read from
        // the bean only when the row is tapped.
        String link = StringUtils.emptyIfNull(bean.getOutLink());
        rl_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video upload takes precedence over an external link: a bean with both opens
                // the video detail screen. With neither set, the article detail screen opens by
                // id.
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
