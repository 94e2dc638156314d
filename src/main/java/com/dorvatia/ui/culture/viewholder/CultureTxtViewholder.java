/*
 * Binds one CultureMostBean to a text-only row with title, source name, time and comment count.
 * initViews, run from the constructor, caches the child views. bind fills them and sets a row
 * click that opens InfoMationDetailActivity with the bean's id and the value of PageType.文旅号详情.
 */
package com.dorvatia.ui.culture.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.ActivityNavigator;
import app.util.StringUtils;

import com.dorvatia.R;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;

import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;

public class CultureTxtViewholder extends BaseViewHolder {

    public Context mContext;
    public LinearLayout rl_item2;
    public TextView item2_tv_title;
    public TextView item2_tv_netType;
    public TextView item2_tv_time;
    public TextView item2_tv_elvNum;
    public View line;
    public CultureTxtViewholder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initViews();
    }

    /**
     * Looks up the four text views, the row container and the divider once. The casts require
     * matching widget types in the layout.
     */
    public final void initViews() {
        rl_item2 = (LinearLayout) getView(R.id.rl_item2);
        item2_tv_title = (TextView) getView(R.id.item2_tv_title);
        item2_tv_netType = (TextView) getView(R.id.item2_tv_netType);
        item2_tv_time = (TextView) getView(R.id.item2_tv_time);
        item2_tv_elvNum = (TextView) getView(R.id.item2_tv_elvNum);
        line = getView(R.id.line);

    }

    /**
     * A null bean skips all updates, so a reused holder keeps the previous item's text and
     * listener.
     */
    public void bind(CultureMostBean bean) {
        if (bean == null) {
            return;
        }
        item2_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // A fixed character follows the source name, so a null name still shows that character.
        item2_tv_netType.setText(StringUtils.emptyIfNull(bean.getCulturalName()) + "\u4e28");
        item2_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));

        // Unlike the small-image rows, a "0" comment count is displayed, and only null becomes
        // empty text.
        item2_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));


        // Each bind installs a new listener that captures this bean, replacing the one from any
        // earlier item.
        rl_item2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityNavigator.startWithPageType(mContext, InfoMationDetailActivity.class, bean.getId(), PageType.文旅号详情.getValue());
            }
        });
    }
}
