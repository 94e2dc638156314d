/*
 * Shows either a CultureMostBean or a NewsRecommendBean in one row that holds four alternative
 * layouts and an ad container. The constructor looks up every child view once. bindCultureMost and
 * bindNews then read the bean's content type, make one layout visible, hide the rest and the ad
 * container, and hand over to the matching bindCultureItemN or bindNewsItemN to fill that layout.
 * Image types go to layout 4 when the banner URL is non-empty and to layout 1 otherwise; the
 * no-image type goes to layout 2 and the video type to layout 3. Visibility stays set on a
 * recycled view, so each branch sets all five containers explicitly.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.model.NewsRecommendBean;

import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeImageView;

import app.util.StringUtils;

import app.api.ApiUrls;

public class RecommendItemViewHolder extends BaseViewHolder {
    /**
     * Layout 1 has a small rounded image, title, source, time and comments, and is used for image
     * types without a banner URL.
     */
    public LinearLayout layoutItem1;
    public TextView titleItem1;
    public RoundedImageView imageItem1;
    public TextView sourceItem1;
    public TextView timeItem1;
    public TextView commentsItem1;
    /**
     * Layout 2 is text only and is used for the 新闻类型_无图 type.
     */
    public LinearLayout layoutItem2;
    public TextView titleItem2;
    public TextView sourceItem2;
    public TextView timeItem2;
    public TextView commentsItem2;
    /**
     * Layout 3 is used for the 新闻类型_视频 type; its title view uses the id tv_title, unlike the
     * item-prefixed ids of the other layouts.
     */
    public LinearLayout layoutItem3;
    public TextView titleItem3;
    public SuperShapeImageView imageItem3;
    public TextView sourceItem3;
    public TextView timeItem3;
    public TextView commentsItem3;
    /**
     * Layout 4 is used for image types whose banner URL is non-empty.
     */
    public LinearLayout layoutItem4;
    public TextView titleItem4;
    public RoundedImageView imageItem4;
    public TextView sourceItem4;
    public TextView timeItem4;
    public TextView commentsItem4;
    /**
     * Every branch of both dispatch methods hides this container, and no method in this class
     * makes it visible.
     */
    public RelativeLayout adContainer;
    public View itemView;
    public Context context;

    public RecommendItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        initViews();
    }

    /**
     * Called once from the constructor; every later bind relies on these fields being filled, so
     * it must stay ahead of any bind call.
     */
    public final void initViews() {
        layoutItem1 = itemView.findViewById(R.id.rl_item1);
        titleItem1 = (TextView) getView(R.id.item1_tv_title);
        imageItem1 = (RoundedImageView) getView(R.id.item1_imgMain);
        sourceItem1 = (TextView) getView(R.id.item1_tv_netType);
        timeItem1 = (TextView) getView(R.id.item1_tv_time);
        commentsItem1 = (TextView) getView(R.id.item1_tv_elvNum);
        layoutItem2 = (LinearLayout) getView(R.id.rl_item2);
        titleItem2 = (TextView) getView(R.id.item2_tv_title);
        sourceItem2 = (TextView) getView(R.id.item2_tv_netType);
        timeItem2 = (TextView) getView(R.id.item2_tv_time);
        commentsItem2 = (TextView) getView(R.id.item2_tv_elvNum);
        layoutItem3 = (LinearLayout) getView(R.id.rl_item3);
        titleItem3 = (TextView) getView(R.id.tv_title);
        imageItem3 = (SuperShapeImageView) getView(R.id.item3_imgMain);
        sourceItem3 = (TextView) getView(R.id.item3_tv_netType);
        timeItem3 = (TextView) getView(R.id.item3_tv_time);
        commentsItem3 = (TextView) getView(R.id.item3_tv_elvNum);
        layoutItem4 = (LinearLayout) getView(R.id.rl_item4);
        titleItem4 = (TextView) getView(R.id.item4_tv_title);
        imageItem4 = (RoundedImageView) getView(R.id.item4_imgMain);
        sourceItem4 = (TextView) getView(R.id.item4_tv_netType);
        timeItem4 = (TextView) getView(R.id.item4_tv_time);
        commentsItem4 = (TextView) getView(R.id.item4_tv_elvNum);
        adContainer = (RelativeLayout) getView(R.id.rl_adv);
    }

    /**
     * The three type checks are separate ifs, not else-ifs, so only one branch runs as long as the
     * PageType labels differ. A content type that matches none of them changes no visibility and
     * binds nothing, so the row keeps whatever the earlier bind set.
     */
    public void bindCultureMost(CultureMostBean bean) {
        if (bean == null) {
            return;
        } else {
            // A null content type becomes empty, so the equals calls below are always made on a
            // non-null string.
            String contentType = StringUtils.emptyIfNull(bean.getContentType());
            // For culture items only the 单图 and 多图 labels lead here; bindNews also sends two ad
            // labels down this path.
            if (contentType.equals(PageType.新闻类型_单图.getLabel()) || contentType.equals(PageType.新闻类型_多图.getLabel())) {
                String bgUrl = StringUtils.emptyIfNull(bean.getBannerUrl());
                String iconUrl = StringUtils.emptyIfNull(bean.getIconUrl());
                // For example, a bean with a banner URL shows layout 4, and the same bean with an
                // empty banner URL shows layout 1. For culture items both layouts still load the
                // icon URL, never the banner.
                if (StringUtils.isNotEmpty(bgUrl)) {
                    layoutItem4.setVisibility(View.VISIBLE);
                    layoutItem2.setVisibility(View.GONE);
                    layoutItem3.setVisibility(View.GONE);
                    layoutItem1.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    bindCultureItem4(bean);
                } else {
                    layoutItem1.setVisibility(View.VISIBLE);
                    layoutItem2.setVisibility(View.GONE);
                    layoutItem3.setVisibility(View.GONE);
                    layoutItem4.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    bindCultureItem1(bean);
                }
            }
            if (contentType.equals(PageType.新闻类型_无图.getLabel())) {
                layoutItem2.setVisibility(View.VISIBLE);
                layoutItem1.setVisibility(View.GONE);
                layoutItem3.setVisibility(View.GONE);
                layoutItem4.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                bindCultureItem2(bean);
            }
            if (contentType.equals(PageType.新闻类型_视频.getLabel())) {
                layoutItem3.setVisibility(View.VISIBLE);
                layoutItem2.setVisibility(View.GONE);
                layoutItem1.setVisibility(View.GONE);
                layoutItem4.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                bindCultureItem3(bean);
            }
        }
    }

    /**
     * Fills layout 1 for a culture item: the icon URL with the quality suffix as the image, and
     * the cultural name with the 丨 separator as the source.
     */
    public final void bindCultureItem1(CultureMostBean bean) {
        ImageLoader.loadImage(context, imageItem1, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_90);
        titleItem1.setText(StringUtils.emptyIfNull(bean.getTitle()));
        sourceItem1.setText(StringUtils.emptyIfNull(bean.getCulturalName())+"丨");
        timeItem1.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        // The same blanking rule runs in every binder of this class: "7" is shown, while "0" or an
        // empty value leaves the view blank.
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem1.setText("");
        } else {
            commentsItem1.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }

    /**
     * Fills layout 2 from a culture item; there is no image to load in this layout.
     */
    public final void bindCultureItem2(CultureMostBean bean) {
        titleItem2.setText(StringUtils.emptyIfNull(bean.getTitle()));
        sourceItem2.setText(StringUtils.emptyIfNull(bean.getCulturalName())+"丨");
        timeItem2.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem2.setText("");
        } else {
            commentsItem2.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }

    /**
     * Fills layout 3 from a culture item; only the text fields are set and no image is loaded.
     */
    public final void bindCultureItem3(CultureMostBean bean) {
        titleItem3.setText(StringUtils.emptyIfNull((bean.getTitle())));
        sourceItem3.setText(StringUtils.emptyIfNull(bean.getCulturalName())+"丨");
        timeItem3.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem3.setText("");
        } else {
            commentsItem3.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }

    /**
     * Works like bindCultureItem1 but uses layout 4's views and the other placeholder resource;
     * the image still comes from the icon URL, even though the banner URL chose this layout.
     */
    public final void bindCultureItem4(CultureMostBean bean) {
        ImageLoader.loadImage(context, imageItem4, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_249);
        titleItem4.setText(StringUtils.emptyIfNull(bean.getTitle()));
        sourceItem4.setText(StringUtils.emptyIfNull(bean.getCulturalName())+"丨");
        timeItem4.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem4.setText("");
        } else {
            commentsItem4.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }

    /**
     * Has the same structure as bindCultureMost, but the 小图广告 and 大图广告 labels also go to layout 4
     * or 1, and the item binders show the source name instead of the cultural name.
     */
    public void bindNews(final NewsRecommendBean bean) {
        if (bean == null) {
            return;
        } else {
            String contentType = StringUtils.emptyIfNull(bean.getContentType());
            if (contentType.equals(PageType.新闻类型_单图.getLabel()) ||
                    contentType.equals(PageType.新闻类型_多图.getLabel()) ||
                    contentType.equals(PageType.新闻类型_小图广告.getLabel()) ||
                    contentType.equals(PageType.新闻类型_大图广告.getLabel())) {
                String bgUrl = StringUtils.emptyIfNull(bean.getBannerUrl());
                String iconUrl = StringUtils.emptyIfNull(bean.getIconUrl());
                // Layout 4 is picked whenever a banner URL exists, and bindNewsItem4 loads that
                // same banner, so the URL that chose the layout is the one shown.
                if (StringUtils.isNotEmpty(bgUrl)) {
                    layoutItem4.setVisibility(View.VISIBLE);
                    layoutItem2.setVisibility(View.GONE);
                    layoutItem3.setVisibility(View.GONE);
                    layoutItem1.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    bindNewsItem4(bean);
                } else {
                    layoutItem1.setVisibility(View.VISIBLE);
                    layoutItem2.setVisibility(View.GONE);
                    layoutItem3.setVisibility(View.GONE);
                    layoutItem4.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                    bindNewsItem1(bean);
                }
            }
            // The no-image type always uses layout 2, whatever image URLs the bean carries.
            if (contentType.equals(PageType.新闻类型_无图.getLabel())) {
                layoutItem2.setVisibility(View.VISIBLE);
                layoutItem1.setVisibility(View.GONE);
                layoutItem3.setVisibility(View.GONE);
                layoutItem4.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                bindNewsItem2(bean);
            }
            // The video type always uses layout 3; this class sets no click handling for it.
            if (contentType.equals(PageType.新闻类型_视频.getLabel())) {
                layoutItem3.setVisibility(View.VISIBLE);
                layoutItem2.setVisibility(View.GONE);
                layoutItem1.setVisibility(View.GONE);
                layoutItem4.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                bindNewsItem3(bean);
            }
        }
    }

    /**
     * Sets the source name without the 丨 separator, while the other three news binders add it.
     */
    public final void bindNewsItem1(final NewsRecommendBean bean) {
        ImageLoader.loadImage(context, imageItem1, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_90);
        titleItem1.setText(StringUtils.emptyIfNull(bean.getTitle()));
        sourceItem1.setText(StringUtils.emptyIfNull((bean.getSourceName())));
        timeItem1.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem1.setText("");
        } else {
            commentsItem1.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }

    public final void bindNewsItem2(final NewsRecommendBean bean) {
        titleItem2.setText(StringUtils.emptyIfNull((bean.getTitle())));
        sourceItem2.setText(StringUtils.emptyIfNull((bean.getSourceName())) + "丨");
        timeItem2.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem2.setText("");
        } else {
            commentsItem2.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }

    /**
     * Apart from the text fields, this binder makes the view_bottom view visible. That view is
     * looked up on each call and not kept in a field by initViews.
     */
    public final void bindNewsItem3(final NewsRecommendBean bean) {
        titleItem3.setText(StringUtils.emptyIfNull((bean.getTitle())));
        sourceItem3.setText(StringUtils.emptyIfNull((bean.getSourceName())) + "丨");
        timeItem3.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem3.setText("");
        } else {
            commentsItem3.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
       View view = itemView.findViewById(R.id.view_bottom);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the banner URL, not the icon URL, with the quality suffix added and the other
     * placeholder resource.
     */
    public final void bindNewsItem4(final NewsRecommendBean bean) {
        ImageLoader.loadImage(context, imageItem4, StringUtils.emptyIfNull(bean.getBannerUrl()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_249);
        titleItem4.setText(StringUtils.emptyIfNull(bean.getTitle()));
        sourceItem4.setText(StringUtils.emptyIfNull((bean.getSourceName())) + "丨");
        timeItem4.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsItem4.setText("");
        } else {
            commentsItem4.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
    }
}
