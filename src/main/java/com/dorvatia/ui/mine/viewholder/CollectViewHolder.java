/*
 * Binds one collected item (a CollectBean) into a list row. The constructor caches the row's child
 * views through initViews, and bindData later fills them and wires the select icon. The caller's
 * OnSelectClickListener is kept in a field that the icon's click handler reads at tap time, so
 * each bind swaps the callback on a reused row.
 */
package com.dorvatia.ui.mine.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.CollectBean;

import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;

import app.util.StringUtils;

import app.api.ApiUrls;

public class CollectViewHolder extends BaseViewHolder {
    public ImageView selectIcon;
    public RoundedImageView mainImage;
    public TextView titleView;
    public TextView unitNameView;
    public TextView timeView;
    public TextView elvNumView;
    public RelativeLayout imageLayout;
    public Context context;
    public View itemView;
    public CollectViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        initViews();
    }

    public final void initViews() {
        selectIcon = itemView.findViewById(R.id.img_select);
        mainImage = itemView.findViewById(R.id.imgMain);
        titleView = itemView.findViewById(R.id.tv_title);
        unitNameView = itemView.findViewById(R.id.tv_unit_Name);
        timeView = itemView.findViewById(R.id.tv_time);
        elvNumView = itemView.findViewById(R.id.tv_elvNum);
        imageLayout = itemView.findViewById(R.id.rl_img);
    }

    /**
     * Replaced on every bindData call; a null value makes taps on the select icon do nothing.
     */
    public OnSelectClickListener listener = null;

    public interface OnSelectClickListener {
        void onSelectClick();
    }

    public void bindData( CollectBean bean, OnSelectClickListener listener) {
        if (bean == null) {
            return;
        }

        this.listener = listener;

        //图片
        String iconUrl = bean.getIconUrl();
        ImageLoader.loadImage(context, mainImage, iconUrl+ ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_90);
        //单位名称或创建人
        if(bean.getType().equals(PageType.文旅号详情.getLabel())){
            // Rows whose type equals the label of PageType.文旅号详情 show the cultural name. All other
            // rows show sourceName, or createUser when sourceName is empty; for example,
            // sourceName "" and createUser "u1" shows "u1".
            unitNameView.setText(StringUtils.emptyIfNull(bean.getCulturalName()));
        }else{
            unitNameView.setText(StringUtils.isEmptyString(bean.getSourceName())?bean.getCreateUser():bean.getSourceName());
        }
        //标题
        titleView.setText(StringUtils.emptyIfNull(bean.getTitle()));
        //时间
        timeView.setText(StringUtils.emptyIfNull(bean.getTime()));
        //评论数
        if(StringUtils.isNotEmpty(bean.getComments())){
            elvNumView.setText(StringUtils.emptyIfNull(bean.getComments()));
        } else{
            // An empty count is written as an empty string so that a reused row does not keep the
            // count from its previous item.
            elvNumView.setText("");
        }

        //选择按钮
        selectIcon.setVisibility(bean.getShow()?View.VISIBLE:View.GONE);
        // The icon is shown only when the bean's show flag is set, and its selected state mirrors
        // the bean's select flag, so the bean, not the view, holds the selection.
        selectIcon.setSelected(bean.getSelect());
        //选择按钮点击事件
        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than the bindData parameter, so the listener from the
                // latest bind is the one called.
                if(CollectViewHolder.this.listener!=null){
                    CollectViewHolder.this.listener.onSelectClick();
                }
            }
        });


    }



}
