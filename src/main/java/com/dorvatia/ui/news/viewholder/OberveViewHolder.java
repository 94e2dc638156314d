/*
 * Shows a NewsRecommendBean in a row with a rounded image, a justified title, the source, the
 * time, a collect count and a comment count. The constructor only keeps the item view and the
 * Context. bindData looks up every child view on each call, so the view fields stay null until the
 * first bind with a non-null bean.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.widget.JustifyTextView;

import function.adapter.viewholder.BaseViewHolder;

import app.util.StringUtils;

import app.api.ApiUrls;

public class OberveViewHolder extends BaseViewHolder {
    public View itemView;
    public RoundedImageView imageView;
    public JustifyTextView titleView;
    public TextView sourceView;
    public TextView timeView;
    public TextView collectsView;
    public TextView commentsView;
    public Context context;

    public OberveViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
    }

    public void bindData(final NewsRecommendBean bean) {
        if (bean == null) {
            return;
        }
        // The views are looked up here rather than in the constructor, which is why bindData must
        // run before any caller reads these public fields.
        imageView = itemView.findViewById(R.id.observer_imgMain);
        titleView = (JustifyTextView) getView(R.id.observer_tv_title);
        sourceView = (TextView) getView(R.id.observer_tv_netType);
        timeView = (TextView) getView(R.id.observer_tv_time);
        collectsView = (TextView) getView(R.id.observer_tv_collectNum);
        commentsView = (TextView) getView(R.id.observer_tv_elvNum);
        // The image URL is the icon URL with ApiUrls' quality suffix added; a null icon URL turns
        // into empty first, so the concatenation never yields the text "null".
        ImageLoader.loadImage(context, imageView, StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_249);
        titleView.setText(StringUtils.normalizeBrackets(StringUtils.emptyIfNull((bean.getTitle()))));
        sourceView.setText(StringUtils.emptyIfNull(bean.getSourceName()));
        timeView.setText(StringUtils.emptyIfNull(bean.getTime()));
        String collectCount = bean.getCollects();
        // Counts that are empty or "0" are blanked, so only nonzero counts show; the comment count
        // below follows the same rule.
        if (StringUtils.isEmptyString(collectCount)|| collectCount.equals("0")) {
            collectsView.setText("");
        } else {
            collectsView.setText(collectCount);
        }
        String commentCount = bean.getComments();
        if (StringUtils.isEmptyString(commentCount)|| commentCount.equals("0")) {
            commentsView.setText("");
        } else {
            commentsView.setText(commentCount);
        }
    }
    public final void releaseResources() {
    }

}
