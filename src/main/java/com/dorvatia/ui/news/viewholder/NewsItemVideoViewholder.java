/*
 * Binds a video news row and makes a tap open the video detail screen by the bean's id. The row
 * shows the title, the source with the 丨 separator, the time, the comment count and an optional
 * advertisement badge. Views are looked up once in initView. bind only writes text, visibility and
 * the listener, and it returns early on a null bean, so the row keeps its previous content.
 */
package com.dorvatia.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeImageView;
import function.widget.shapeview.view.SuperShapeTextView;

import support.ActivityNavigator;

import app.util.StringUtils;

public class NewsItemVideoViewholder extends BaseViewHolder {

    public Context mContext;
    public LinearLayout rl_item3;
    public TextView tv_title, item3_tv_netType, item3_tv_time, item3_tv_elvNum;
    public SuperShapeTextView tv_adv;
    public SuperShapeImageView item3_imgMain;
    public View line;

    public NewsItemVideoViewholder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
    }

    public final void initView() {
        rl_item3 = (LinearLayout) getView(R.id.rl_item3);
        tv_title = (TextView) getView(R.id.tv_title);
        item3_imgMain = (SuperShapeImageView) getView(R.id.item3_imgMain);
        item3_tv_netType = (TextView) getView(R.id.item3_tv_netType);
        item3_tv_time = (TextView) getView(R.id.item3_tv_time);
        item3_tv_elvNum = (TextView) getView(R.id.item3_tv_elvNum);
        line = getView(R.id.line);
        tv_adv = (SuperShapeTextView) getView(R.id.tv_adv);
    }

    public void bind(NewsRecommendBean bean) {
        if (bean == null) {
            return;
        }
        tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        item3_tv_netType.setText(StringUtils.emptyIfNull(bean.getSourceName()) + "丨");
        item3_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));
        // The badge follows the advertising flag: "否" hides it and any other non-empty value shows
        // it. An empty flag leaves the visibility as it already was, from the layout or from an
        // earlier bind of this holder.
        String adv = bean.getAdvertisingFlag();
        if (StringUtils.isNotEmpty(adv)) {
            tv_adv.setVisibility("否".equals(adv) ? View.GONE : View.VISIBLE);
        }

        String commentStr = bean.getComments();
        // A missing or "0" comment count is shown as blank text; any other value, such as "3", is
        // shown as it is.
        if (StringUtils.isEmptyString(commentStr) || commentStr.equals("0")) {
            item3_tv_elvNum.setText("");
        } else {
            item3_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
        rl_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openDetail(mContext, VideoDetailActivity.class, bean.getId());
            }
        });
    }
}
