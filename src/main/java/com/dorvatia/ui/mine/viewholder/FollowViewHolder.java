/*
 * Binds a FollowBean into a follow-list row. The constructor looks up the avatar, name, signature,
 * fan-count and follow views once. bindData fills them, loads the avatar with the default
 * user-head image and sets the follow label's typeface through FontHelper.
 */
package com.dorvatia.ui.mine.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.FollowBean;

import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

import app.support.FontHelper;

import app.util.StringUtils;

public class FollowViewHolder extends BaseViewHolder {

    public ImageView avatarView;

    public TextView nameView ;
    public TextView contentView ;
    public TextView fansView ;
    public SuperShapeTextView followView;


    public Context context;
    public View itemView;

    public FollowViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        initViews();

    }

    /**
     * ll_attention and img_attention are only held in locals here and are kept in no field.
     */
    public final void initViews() {
        SuperShapeLinearLayout attentionLayout = itemView.findViewById(R.id.ll_attention);
        ImageView attentionImage=itemView.findViewById(R.id.img_attention);
        avatarView=itemView.findViewById(R.id.img_userHead);
        nameView=itemView.findViewById(R.id.tv_userName);
        contentView=itemView.findViewById(R.id.tv_userContent);
        fansView=itemView.findViewById(R.id.tv_userFance);
        followView=itemView.findViewById(R.id.tv_isFollow);


    }

    public void bindData(FollowBean bean) {
        if (bean == null) {
            return;
        }


        String avatar = StringUtils.emptyIfNull(bean.getHeadImg());

        ImageLoader.loadAvatar(context, avatarView,avatar,R.mipmap.ic_defaul_userhead);
        // An empty or missing name shows "暂无" instead of a blank.
        nameView.setText(StringUtils.isNotEmpty(bean.getName())?bean.getName():"暂无");
        contentView.setText(StringUtils.emptyIfNull(bean.getSignature()));
        // The "粉丝：" label is always shown; only the count part goes through
        // StringUtils.valueOrZero.
        fansView.setText("粉丝："+StringUtils.valueOrZero(bean.getCount(),true));
        // Runs on every bind, so the typeface is applied again when a row is reused.
        FontHelper.getInstance().setTypeface(followView,   "FZ_BY_JT.TTF");



    }

}
