/*
 * Binds one search-result row, whose inflated layout holds three alternative sub-layouts. setData
 * chooses the visible one by search category, and for the combined category by the result's own
 * type. Each bind method shows its layout, hides the other two and fills in a title with the query
 * highlighted, plus source and time. The second layout also shows the publisher's avatar, name,
 * signature and a follow button, and its clicks go to the listener the fragment sets.
 */
package com.dorvatia.ui.search.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.SearchResultBean;

import app.api.ApiUrls;
import app.auth.HighlightUtils;
import app.support.FontHelper;
import app.util.StringUtils;

import image.ImageLoader;

import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

public class SearchResultHolder extends BaseViewHolder {


    /**
     * Views of the first, text-only layout.
     */
    public LinearLayout layoutItem1;
    public TextView titleItem1;
    public TextView netTypeItem1;
    public TextView timeItem1;


    /**
     * Views of the second layout, which adds the publisher block and the follow button.
     */
    public LinearLayout layoutItem2;
    public ImageView logoItem2;
    public TextView unitNameItem2;
    public TextView unitContentItem2;
    public TextView titleItem2;
    public TextView netTypeItem2;
    public TextView timeItem2;
    public SuperShapeTextView attentionView;

    /**
     * Views of the third layout, which the fragment's video player is placed into.
     */
    public LinearLayout layoutItem3;
    public TextView titleItem3;
    public TextView netTypeItem3;
    public TextView timeItem3;

    public View rootView;
    public Context context;

    /**
     * Stays null until setFollowListener is called. A follow click is ignored while it is null.
     */
    public OnFollowClickListener followListener = null;

    public SearchResultHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        // Views are looked up once per holder rather than on each bind.
        bindViews();
    }

    public final void bindViews() {
        layoutItem1 = rootView.findViewById(R.id.ll_item1);
        titleItem1 = rootView.findViewById(R.id.item1_tv_title);
        netTypeItem1 = rootView.findViewById(R.id.item1_tv_netType);
        timeItem1 = rootView.findViewById(R.id.item1_tv_time);

        layoutItem2 = rootView.findViewById(R.id.ll_item2);
        logoItem2 = rootView.findViewById(R.id.img_item2_unit_logo);
        unitNameItem2 = rootView.findViewById(R.id.tv_item2_unit_Name);
        unitContentItem2 = rootView.findViewById(R.id.tv_item2_unit_content);
        attentionView = rootView.findViewById(R.id.tv_item2_attention);

        layoutItem3 = rootView.findViewById(R.id.ll_item3);
        titleItem3 = rootView.findViewById(R.id.item3_tv_title);
        netTypeItem3 = rootView.findViewById(R.id.item3_tv_netType);
        timeItem3 = rootView.findViewById(R.id.item3_tv_time);
        titleItem2 = rootView.findViewById(R.id.item2_tv_title);
        netTypeItem2 = rootView.findViewById(R.id.item2_tv_netType);
        timeItem2 = rootView.findViewById(R.id.item2_tv_time);


    }

    /**
     * 设置关注点击事件
     */
    public void setFollowListener(OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    /**
     * A null bean, or a category outside the five handled, leaves whatever the previous bind
     * showed.
     */
    public void setData(final SearchResultBean bean, PageType pageType, String searchString) {
        if (bean == null) {
            return;
        }

        // Under 搜索_综合, a 文旅号详情 label selects the second layout, a 新闻类型_视频 label selects the third,
        // and any other type selects the first.
        if (pageType == PageType.搜索_综合) {
            String type = bean.getType();
            if (type.equals(PageType.文旅号详情.getLabel())) {
                bindItem2(bean, searchString);
            } else if (type.equals(PageType.新闻类型_视频.getLabel())) {
                bindItem3(bean, searchString);
            } else {
                bindItem1(bean, searchString);
            }
        }

        if (pageType == PageType.搜索_新闻) {
            bindItem1(bean, searchString);
        }

        if (pageType == PageType.搜索_文旅号) {
            bindItem2(bean, searchString);
        }

        if (pageType == PageType.搜索_视频) {
            bindItem3(bean, searchString);
        }
        if (pageType == PageType.搜索_专题) {
            bindItem1(bean, searchString);
        }

    }

    public final void bindItem1(SearchResultBean bean, String searchString) {
        // The other two layouts are hidden explicitly because a recycled holder may still show the
        // one from its previous bind.
        layoutItem1.setVisibility(View.VISIBLE);
        layoutItem2.setVisibility(View.GONE);
        layoutItem3.setVisibility(View.GONE);

        String title = bean.getTitle();
        // HighlightUtils colours the parts of the title that match the query with color_channel.
        titleItem1.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.color_channel), title, searchString));
        netTypeItem1.setText(StringUtils.emptyIfNull(bean.getSourceName()));
        timeItem1.setText(StringUtils.emptyIfNull(bean.getReleaseTime()));

    }

    public final void bindItem3(SearchResultBean bean, String searchString) {
        layoutItem3.setVisibility(View.VISIBLE);
        layoutItem2.setVisibility(View.GONE);
        layoutItem1.setVisibility(View.GONE);
        String title = bean.getTitle();
        titleItem3.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.color_channel), title, searchString));
        netTypeItem3.setText(StringUtils.emptyIfNull(bean.getSourceName()));
        timeItem3.setText(StringUtils.emptyIfNull(bean.getReleaseTime()));
    }

    public final void bindItem2(final SearchResultBean bean, String searchString) {
        layoutItem2.setVisibility(View.VISIBLE);
        layoutItem1.setVisibility(View.GONE);
        layoutItem3.setVisibility(View.GONE);
        String title = bean.getTitle();
        titleItem2.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.color_channel), title, searchString));

        netTypeItem2.setText(StringUtils.emptyIfNull(bean.getSourceName()));

        timeItem2.setText(StringUtils.emptyIfNull(bean.getReleaseTime()));

        // The image-quality suffix from ApiUrls is appended to the avatar URL, and ic_rmwl_small
        // is the placeholder.
        String avatarUrl = StringUtils.emptyIfNull(bean.getCulturalAvatar()) + ApiUrls.getImageQualitySuffix();

        ImageLoader.loadAvatar(context, logoItem2, avatarUrl, R.mipmap.ic_rmwl_small);

        unitNameItem2.setText(StringUtils.emptyIfNull(bean.getCulturalName()));
        unitContentItem2.setText(StringUtils.emptyIfNull(bean.getCulturalSignature()));

        // The one flag sets the button's label, text colour and fill colour together, and is
        // captured for the click below.
        final Boolean followed = bean.getFlag();
        attentionView.setText(followed ? "已关注" : "+关注");
        attentionView.setTextColor(followed ? context.getResources().getColor(R.color.color_BFBFBF) : context.getResources().getColor(R.color.color_4D4D4D));
        attentionView.getSuperManager().setSolidColor(followed ? context.getResources().getColor(R.color.color_D8D8D8) : context.getResources().getColor(R.color.color_808080));

        // The listener is replaced on each bind, so a recycled row reports its current bean and
        // the negated followed value. The fragment chooses the API call.
        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    // The id is turned into a String by concatenation before it reaches the
                    // listener.
                    followListener.onFollowClick("" + bean.getCulturalUserId(), !followed);
                }
            }
        });
        // The font is applied again on every bind of this layout.
        FontHelper.getInstance().applyFont(attentionView, "FZ_BY_JT.TTF");
    }

    /**
     * 关注监听点击事件
     */
    public interface OnFollowClickListener {
        /**
         * follow is the negation of the bean's flag captured when the row was bound.
         */
        void onFollowClick(String culturalId, Boolean follow);
    }
}
