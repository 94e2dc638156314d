/*
 * Binds a news row that shows a large image, title, source, time and comment count, marked with an
 * advertisement badge. initView looks up the views and makes the badge visible once, so every row
 * from this holder shows it whatever the bean holds. bind fills the views from the bean and sets a
 * tap on the row to open the article detail screen by id. This row has no video or external-link
 * branches.
 */
package com.dorvatia.ui.news.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;

import function.adapter.viewholder.BaseViewHolder;
import function.widget.shapeview.view.SuperShapeTextView;

import support.ActivityNavigator;

import app.util.StringUtils;

import app.api.ApiUrls;

public class NewsBigImgAdvViewholder extends BaseViewHolder {

    public LinearLayout rl_item4;
    public Context mContext;
    public TextView item4_tv_title, item4_tv_netType, item4_tv_time, item4_tv_elvNum;
    public RoundedImageView item4_imgMain;
    public SuperShapeTextView item4_tv_adv;
    public View line;

    public NewsBigImgAdvViewholder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        initView();
    }

    public final void initView() {
        rl_item4 = (LinearLayout) getView(R.id.rl_item4);
        item4_tv_title = (TextView) getView(R.id.item4_tv_title);
        item4_tv_netType = (TextView) getView(R.id.item4_tv_netType);
        item4_tv_time = (TextView) getView(R.id.item4_tv_time);
        item4_tv_elvNum = (TextView) getView(R.id.item4_tv_elvNum);
        item4_imgMain = (RoundedImageView) getView(R.id.item4_imgMain);
        item4_tv_adv = (SuperShapeTextView) getView(R.id.item4_tv_adv);
        item4_tv_adv.setVisibility(View.VISIBLE);
        line = getView(R.id.line);
    }

    public void bind(NewsRecommendBean bean) {
        if (bean == null) {
            return;
        }
        ImageLoader.load(mContext, item4_imgMain,
                StringUtils.emptyIfNull(bean.getIconUrl()) + ApiUrls.getImageQualitySuffix(),
                R.mipmap.ic_defaul_249);
        item4_tv_title.setText(StringUtils.emptyIfNull(bean.getTitle()));
        // The 丨 separator is appended to whatever emptyIfNull returns for the source name, so it
        // is added on every bind.
        item4_tv_netType.setText(StringUtils.emptyIfNull(bean.getSourceName()) + "丨");
        item4_tv_time.setText(StringUtils.emptyIfNull(bean.getTime()));
        String commentStr = bean.getComments();
        // A missing or zero comment count clears the label rather than showing 0: "0" gives an
        // empty label, while "15" is shown as 15. Clearing also overwrites a count left over from
        // an earlier bind of this holder.
        if (StringUtils.isEmptyString(commentStr) || commentStr.equals("0")) {
            item4_tv_elvNum.setText("");
        } else {
            item4_tv_elvNum.setText(StringUtils.emptyIfNull(bean.getComments()));
        }
        rl_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openDetail(mContext, InfoMationDetailActivity.class, bean.getId());
            }
        });
    }
}
