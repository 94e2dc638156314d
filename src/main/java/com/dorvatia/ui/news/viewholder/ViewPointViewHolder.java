/*
 * Shows a ViewPointBean as a viewpoint row with an image, title, user name, user description,
 * description and comment count. The child views are looked up inside bindData on each call, so
 * the fields are null until the first bind with a non-null bean. The bean's type chooses where the
 * fields come from. Type "RW" uses the character, rank and character photo; any other type uses
 * the source name and icon URL and hides the user description, and a null type is turned into
 * empty, so it takes this second path.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.ViewPointBean;

import function.adapter.viewholder.BaseViewHolder;

import app.util.StringUtils;

import app.api.ApiUrls;

public class ViewPointViewHolder extends BaseViewHolder {

    public ImageView imageView;
    public TextView titleView;
    public TextView userNameView;
    public TextView userDescriptionView;
    public TextView descriptionView;
    public TextView commentsView;
    public View itemView;
    public Context context;
    /**
     * Only stores the item view and the Context; the view lookups wait until bindData.
     */
    public ViewPointViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
    }

    public void bindData(final ViewPointBean bean) {
        if (bean == null) {
            return;
        }
        imageView = (ImageView) getView(R.id.img_main_point);
        titleView = (TextView) getView(R.id.tv_title_point);
        userNameView = (TextView) getView(R.id.tv_userName_point);
        userDescriptionView = (TextView) getView(R.id.tv_userDescription_point);
        descriptionView = (TextView) getView(R.id.tv_description_point);
        commentsView = (TextView) getView(R.id.tv_elvNum_point);
        String sourceType = StringUtils.emptyIfNull(bean.getType());
        // For example, type "RW" shows the character as the user name and the rank as the user
        // description. Any other type, the empty one included, takes the else branch.
        if (sourceType.equals("RW")) {
            titleView.setText(StringUtils.emptyIfNull( bean.getTitle()));
            userNameView.setText(bean.getCharacter());
            // This branch sets the text and shows the view again, since a non-RW bind may have
            // hidden it.
            userDescriptionView.setText(bean.getRank());
            userDescriptionView.setVisibility(View.VISIBLE);
            // The image is the character photo with the quality suffix added, shown over the same
            // viewpoint placeholder as the other branch.
            ImageLoader.loadImage(context, imageView, bean.getCharacterPhoto() + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_viewpoint_defaul);
            descriptionView.setText(bean.getDescription());
            String commentCount = bean.getComments();
            // Both branches blank a comment count that is empty or "0", so a zero count never
            // shows as a number.
            if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
                commentsView.setText("");
            } else {
                commentsView.setText(commentCount);
            }
        } else {
            titleView.setText(StringUtils.emptyIfNull( bean.getTitle()));
            userNameView.setText(StringUtils.emptyIfNull(bean.getSourceName()));
            // The non-RW branch hides this view.
            userDescriptionView.setVisibility(View.GONE);
            // A null icon URL becomes empty before the quality suffix is added.
            String imgUrl = StringUtils.emptyIfNull(bean.getIconUrl());
            ImageLoader.loadImage(context, imageView, imgUrl + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_viewpoint_defaul);
            descriptionView.setText(bean.getDescription());
            String commentCount = bean.getComments();
            if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
                commentsView.setText("");
            } else {
                commentsView.setText(commentCount);
            }
        }
    }
}
