/*
 * Binds CultureBean items into cards showing an avatar, a name and a follow toggle. bindItemView
 * pulls views from the BaseViewHolder, styles the toggle from the bean's flag, and attaches a
 * FollowClickListener and an ItemClickListener that hold this adapter, the bean and the toggle
 * views. FollowCallback repeats the same styling after a successful request. Inflation and colors
 * come from the owning CultureFragment.
 */
package com.dorvatia.ui.culture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.CultureBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import image.ImageLoader;

import app.support.FontHelper;

import app.util.StringUtils;

import app.api.ApiUrls;

public class CultureAdapter extends BaseRecyclerViewAdapter {

    /**
     * Supplies layout inflation and color resources; FollowCallback also reads it to check whether
     * the view is destroyed.
     */
    public final CultureFragment fragment;

    /**
     * The list goes to the base adapter untyped, and bindItemView casts each element to
     * CultureBean, so it must hold only CultureBean objects.
     */
    public CultureAdapter(CultureFragment fragment, Context context, ArrayList list) {
        super(context, list);
        this.fragment = fragment;
    }

    // Gives the click listeners of this package access to the inherited context
    public static Context contextOf(CultureAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        BaseViewHolder sHolder = (BaseViewHolder) holder;
        CultureBean bean = (CultureBean) data;
        ImageView mImgLogo = (ImageView) sHolder.getView(R.id.img_logo);
        String mLogo = StringUtils.emptyIfNull(bean.getCulturalAvatar());
        // emptyIfNull keeps a null avatar from turning into the text "null" in the concatenated
        // URL; the mipmap is the placeholder image.
        ImageLoader.loadImage(context, mImgLogo, mLogo + ApiUrls.getImageQualitySuffix(), R.mipmap.ic_defaul_userhead);
        TextView mTvTitle = (TextView) sHolder.getView(R.id.tv_title);
        SuperShapeLinearLayout mLlAttention = (SuperShapeLinearLayout) sHolder.getView(R.id.ll_attention);
        ImageView mImgAttention = (ImageView) sHolder.getView(R.id.img_attention);
        SuperShapeTextView mTvFollow = (SuperShapeTextView) sHolder.getView(R.id.tv_follow);

        FontHelper.getInstance().setTypeface(mTvFollow, "FZ_BY_JT.TTF");

        // Unboxed by the ternaries below, so the flag must not be null here.
        Boolean isFollow = bean.getIsFlag();
        // A followed card hides the icon and uses the lighter grey label and background; an
        // unfollowed card shows the icon with darker colors.
        mImgAttention.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        mTvFollow.setText(isFollow ? "已关注" : "关注");
        mTvFollow.setTextColor(isFollow ? fragment.getResources().getColor(R.color.color_BFBFBF) : fragment.getResources().getColor(R.color.color_4D4D4D));
        mLlAttention.getSuperManager().setSolidColor(isFollow ? fragment.getResources().getColor(R.color.color_D8D8D8) : fragment.getResources().getColor(R.color.color_808080));
        // Recycled holders are rebound with other beans, so new listeners capture this position's
        // bean and views on every bind.
        mTvFollow.setOnClickListener(new FollowClickListener(this, bean, mImgAttention, mTvFollow, mLlAttention));
        mTvTitle.setText(StringUtils.emptyIfNull(bean.getName()));
        sHolder.itemView.setOnClickListener(new ItemClickListener(this, bean));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same card layout.
        return new BaseViewHolder(CultureFragment.inflateLayout(fragment, R.layout.item_culture_top));
    }
}
