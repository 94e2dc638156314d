/*
 * Binds one live or replay list item to a LiveBean in one of two layouts, chosen by the
 * isLiveStyle flag. The constructor stores the flag and calls bindViews, which looks up only the
 * views of that layout, so the other layout's fields stay null. bindData later branches on the
 * same flag to fill those views. The live style shows cover, avatar, title, source name and a
 * badge and text that depend on status; the other style shows title, icon, source name, time and
 * comment count.
 */
package com.dorvatia.ui.live.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.util.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.LiveBean;
import com.dorvatia.widget.JustifyTextView;

import function.adapter.viewholder.BaseViewHolder;

/**
 * 功能： 直播列表Item
 */
public class NewsLiveViewHolder extends BaseViewHolder {

    public View rootView;
    public Context context;
    /**
     * A Boolean object that is unboxed in each if, so passing null throws NullPointerException in
     * bindViews during construction.
     */
    public Boolean isLiveStyle;

    public RoundedImageView imgMain;
    public JustifyTextView tvTitle;
    public TextView tvAppName;
    public TextView tvLookNum;
    public ImageView imgUnitLogo;
    public ImageView imgLiveStatus;

    public TextView item1Title;
    public RoundedImageView item1Img;
    public TextView item1NetType;
    public TextView item1Time;
    public TextView item1ElvNum;

    /**
     * isLiveStyle must match the inflated layout, because bindViews and bindData both branch on it.
     */
    public NewsLiveViewHolder(View rootView, Context context, Boolean isLiveStyle) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        this.isLiveStyle = isLiveStyle;
        bindViews();
    }

    public final void bindViews() {
        if(isLiveStyle) {
            imgMain = (RoundedImageView) this.rootView.findViewById(R.id.img_main);
            tvTitle = (JustifyTextView) this.rootView.findViewById(R.id.tv_title);
            tvAppName = (TextView) this.rootView.findViewById(R.id.tv_appName);
            tvLookNum = (TextView) this.rootView.findViewById(R.id.tv_lookNum);
            imgUnitLogo = (ImageView) this.rootView.findViewById(R.id.img_unitLogo);
            imgLiveStatus = (ImageView) this.rootView.findViewById(R.id.img_liveStatus);
        }else {
            item1Title = (TextView)this.rootView.findViewById(R.id.item1_tv_title);
            item1Img = (RoundedImageView)this.rootView.findViewById(R.id.item1_imgMain);
            item1NetType = (TextView)this.rootView.findViewById(R.id.item1_tv_netType);
            item1Time = (TextView)this.rootView.findViewById(R.id.item1_tv_time);
            item1ElvNum = (TextView)this.rootView.findViewById(R.id.item1_tv_elvNum);
        }
    }

    public void bindData(final LiveBean live) {

        // A null item returns without touching the views, so a recycled holder keeps showing
        // whatever it was bound to before.
        if (live == null) {
            return;
        }
        if(isLiveStyle) {
            // Null URLs become empty strings before ApiUrls' quality suffix is appended, so the
            // loader never gets a string starting with "null".
            String coverUrl = StringUtils.emptyIfNull(live.getCoverImage());
            String authorityAvatar = StringUtils.emptyIfNull(live.getAuthorityAvatar());

            ImageLoader.loadImage(context, imgMain ,coverUrl + ApiUrls.getImageQualitySuffix());
            ImageLoader.loadAvatar(context, imgUnitLogo, authorityAvatar + ApiUrls.getImageQualitySuffix());

            tvTitle.setText(StringUtils.emptyIfNull(live.getLiveTitle()));
            tvAppName.setText(StringUtils.emptyIfNull(live.getAuthorityName()));
            /**
             * 直播状态：0：未开始   1：直播中   2：结束   3：直播中断
             */
            int status = live.getStatus();
            // Status 1, 2 and any unknown code show a badge and the view count, e.g. playCount 35
            // gives "35人看过" and 0 gives an empty text; an unknown code such as 5 is drawn like
            // status 2.
            if (status == 1) {
                imgLiveStatus.setVisibility(View.VISIBLE);
                imgLiveStatus.setImageResource(R.mipmap.ic_live_living);
                tvLookNum.setText(live.getPlayCount() != 0 ? (live.getPlayCount()+"人看过") : "");

            } else if (status == 2) {
                imgLiveStatus.setVisibility(View.VISIBLE);
                imgLiveStatus.setImageResource(R.mipmap.ic_live_finish);
                tvLookNum.setText(live.getPlayCount() != 0 ? (live.getPlayCount()+"人看过") : "");

            } else if (status == 3) {   //直播中断

                // Each branch sets visibility and text explicitly, so a recycled row never keeps
                // an old badge; GONE also frees the badge's space.
                imgLiveStatus.setVisibility(View.GONE);
                tvLookNum.setText("直播中断");

            } else if (status == 0) { //直播未开始
                imgLiveStatus.setVisibility(View.GONE);
                tvLookNum.setText("暂未开始");

            } else {  //其它异常情况
                imgLiveStatus.setVisibility(View.VISIBLE);
                imgLiveStatus.setImageResource(R.mipmap.ic_live_finish);
                tvLookNum.setText(live.getPlayCount() != 0 ? (live.getPlayCount()+"人看过") : "");
            }

        }else{
            item1Title.setText(StringUtils.emptyIfNull(live.getTitle()));

            String imgurl = StringUtils.emptyIfNull(live.getIconUrl());
            ImageLoader.loadImage(context, item1Img, imgurl + ApiUrls.getImageQualitySuffix());

            item1NetType.setText(StringUtils.emptyIfNull(live.getSourceName()));
            item1Time.setText(StringUtils.emptyIfNull(live.getTime()));
            /**评论字段为空或为"0"时不显示*/
            String commentCount = live.getComments();
            // A null, empty or "0" count clears the text instead of skipping it, e.g. "12" shows
            // "12" and "0" shows nothing, so a recycled row drops its old count.
            if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
                item1ElvNum.setText("");
            } else {
                item1ElvNum.setText(commentCount);
            }
        }
    }
}
