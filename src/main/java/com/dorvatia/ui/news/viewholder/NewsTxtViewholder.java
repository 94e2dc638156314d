/*
 * Shows one NewsRecommendBean as a text-only news row and opens a detail screen when the row is
 * tapped. The constructor stores the Context and looks up the child views once, so bindData can
 * run again and again on a recycled holder. bindData fills the title, source, time and comment
 * count. It then sets a click listener that picks the video or the article detail activity by the
 * bean's video upload field and passes the bean id either way.
 */
package com.dorvatia.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import function.adapter.viewholder.BaseViewHolder;

import support.ActivityNavigator;

import app.util.StringUtils;

public class NewsTxtViewholder extends BaseViewHolder {
    public LinearLayout layoutItem;
    public TextView titleView;
    public TextView sourceView;
    public TextView timeView;
    public TextView commentsView;
    public View divider;
    /**
     * Set by the constructor and read by the click listener, through contextOf, to start the
     * detail activities.
     */
    public Context context;

    public NewsTxtViewholder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initViews();
    }

    public static Context contextOf(NewsTxtViewholder viewholder) {
        return viewholder.context;
    }

    public final void initViews() {
        layoutItem = (LinearLayout) getView(R.id.rl_item2);
        titleView = (TextView) getView(R.id.item2_tv_title);
        sourceView = (TextView) getView(R.id.item2_tv_netType);
        timeView = (TextView) getView(R.id.item2_tv_time);
        commentsView = (TextView) getView(R.id.item2_tv_elvNum);
        divider = getView(R.id.line);
    }

    public void bindData(NewsRecommendBean bean) {
        if (bean == null) {
            return;
        }
        titleView.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // The source text always ends in the 丨 separator, so a missing source name still shows the
        // separator alone.
        sourceView.setText(StringUtils.emptyIfNull(bean.getSourceName()) + "丨");
        timeView.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentCount = bean.getComments();
        // A zero count shows as blank, not "0": "12" is shown as it is, while "0" or an empty
        // value clears the view.
        if (StringUtils.isEmptyString(commentCount) || commentCount.equals("0")) {
            commentsView.setText("");
        } else {
            commentsView.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
        // Each bind replaces the earlier listener, so a recycled row opens the bean it shows now
        // and not an older one.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(bean.getVideoUpload())) {
                    ActivityNavigator.startActivity(contextOf(NewsTxtViewholder.this), VideoDetailActivity.class, bean.getId());
                } else {
                    ActivityNavigator.startActivity(contextOf(NewsTxtViewholder.this), InfoMationDetailActivity.class, bean.getId());
                }
            }
        });
    }
}
