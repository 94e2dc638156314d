/*
 * Drives a flash-news ticker. loadData fetches the items through ContentApi, regroups them into
 * pages of two headlines, and hands those pages to setItems, which feeds an XBanner. Each banner
 * page shows two lines and routes a tap on either line by that headline's content type. The ll_kx
 * block is hidden when the reply holds no items and shown otherwise, and a failed request changes
 * nothing. loadData is meant to run after construction, since its callback writes to views that
 * initViews looks up.
 */
package com.dorvatia.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.model.KxBean;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.stx.xhb.androidx.XBanner;

import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;

import callback.ResultCallback;

import java.util.ArrayList;

import app.auth.HighlightUtils;

import org.json.JSONArray;
import org.json.JSONException;

import support.ActivityNavigator;

import app.util.JsonHelper;
import app.util.StringUtils;

import app.api.ContentApi;

public class NewsKxViewholder extends BaseViewHolder {

    public Context mContext;
    public XBanner news_xBanner_kx;
    public LinearLayout ll_kx;

    public NewsKxViewholder(View view, Context context) {
        super(view);
        this.mContext = context;
        initViews();
    }

    /**
     * Issues the flash-news request and handles the reply in the callback below; the views are not
     * touched before that callback runs.
     */
    public void loadData() {

        new ContentApi(mContext, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (HttpResultChecker.isSuccess(result)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(result.data, "content", null);
                    // An empty content array hides the whole ticker block. Otherwise the block is
                    // made visible again, which matters when a holder is reused after an earlier
                    // empty reply.
                    if (StringUtils.isEmptyJsonArray(jsonArray)) {
                        ll_kx.setVisibility(View.GONE);
                    } else {
                        ll_kx.setVisibility(View.VISIBLE);
                        ArrayList<KxBean.KxChildBean> list = new ArrayList<>();
                        // Each element is itself an array and becomes at most one page. Its first
                        // two child beans are merged into one KxChildBean: the first fills id,
                        // sourceName, title and type, and the second fills the matching 2 fields.
                        // An element with fewer than two children is skipped, and any children
                        // past the second are dropped. For example, inner arrays of sizes 3, 1 and
                        // 2 give two pages.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            KxBean.KxChildBean bean = null, bean2 = null;
                            try {
                                ArrayList<KxBean.KxChildBean> _list = JsonHelper.
                                        toObjectList((JSONArray) jsonArray.get(i), KxBean.KxChildBean.class);
                                if (_list != null && _list.size() > 1) {
                                    bean = _list.get(0);
                                    bean2 = _list.get(1);
                                    KxBean.KxChildBean newBean = new KxBean.KxChildBean();
                                    newBean.setId(bean.getId());
                                    newBean.setSourceName(bean.getSourceName());
                                    newBean.setTitle(bean.getTitle());
                                    newBean.setType(bean.getType());

                                    newBean.setId2(bean2.getId());
                                    newBean.setSourceName2(bean2.getSourceName());
                                    newBean.setTitle2(bean2.getTitle());
                                    newBean.setType2(bean2.getType());
                                    list.add(newBean);
                                }
                            } catch (JSONException e) {
                                // A JSONException on one element is only printed; that element
                                // yields no page and the loop goes on to the next one.
                                e.printStackTrace();
                            }

                        }
                        // 轮播图数据
                        setItems(list);
                    }
                }
            }
        }).fetchFlashNews();
    }

    public final void initViews() {
        news_xBanner_kx = (XBanner) getView(R.id.news_xBanner_kx);
        ll_kx = (LinearLayout) getView(R.id.ll_kx);
    }

    /**
     * Replaces the banner data with the given pages, each inflated from txt_banner_image, and
     * registers the adapter that fills a page by position. A content array whose elements all have
     * fewer than two children reaches here as an empty list while the block stays visible.
     */
    public final void setItems(ArrayList<KxBean.KxChildBean> items) {
        news_xBanner_kx.setBannerData(R.layout.txt_banner_image, items);
        news_xBanner_kx.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RoundedImageView img_banner = (RoundedImageView) view.findViewById(R.id.img_banner);
                KxBean.KxChildBean bean = (KxBean.KxChildBean) model;
                TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
                TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
                // Each line reads source, a full-width colon, then title, and the source-and-colon
                // prefix is passed to highlight with color_999. For source A and title B, the line
                // is A：B and A： is the highlighted part.
                tv_one.setText(HighlightUtils.highlight(mContext.getResources().getColor(R.color.color_999),
                        bean.getSourceName() + "：" + bean.getTitle(), bean.getSourceName() + "："));
                tv_two.setText(HighlightUtils.highlight(mContext.getResources().getColor(R.color.color_999),
                        bean.getSourceName2() + "：" + bean.getTitle2(), bean.getSourceName2() + "："));
                tv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null type is replaced by an empty string so that equals can be called
                        // on it. A type matching none of the labels opens the plain article detail
                        // screen.
                        String type = bean.getType() == null ? "" : bean.getType();
                        // The video label opens the video detail screen. Each of the three detail
                        // labels opens the article detail screen with that PageType's value passed
                        // along.
                        if (type.equals(PageType.新闻类型_视频.getLabel())) {
                            ActivityNavigator.openDetail(mContext, VideoDetailActivity.class, bean.getId());
                        } else if (type.equals(PageType.文旅号详情.getLabel())) {
                            ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class,
                                    bean.getId(), PageType.文旅号详情.getValue());
                        } else if (type.equals(PageType.专题详情.getLabel())) {
                            ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class,
                                    bean.getId(), PageType.专题详情.getValue());
                        } else if (type.equals(PageType.人物访谈详情.getLabel())) {
                            ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class,
                                    bean.getId(), PageType.人物访谈详情.getValue());
                        } else {
                            ActivityNavigator.openDetail(mContext, InfoMationDetailActivity.class, bean.getId());
                        }
                    }
                });
                tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same routing as the first line, but reads only the second
                        // headline's type2 and id2.
                        String type = bean.getType2() == null ? "" : bean.getType2();
                        if (type.equals(PageType.新闻类型_视频.getLabel())) {
                            ActivityNavigator.openDetail(mContext, VideoDetailActivity.class, bean.getId2());
                        } else if (type.equals(PageType.文旅号详情.getLabel())) {
                            ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class,
                                    bean.getId2(), PageType.文旅号详情.getValue());
                        } else if (type.equals(PageType.专题详情.getLabel())) {
                            ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class,
                                    bean.getId2(), PageType.专题详情.getValue());
                        } else if (type.equals(PageType.人物访谈详情.getLabel())) {
                            ActivityNavigator.openDetailWithType(mContext, InfoMationDetailActivity.class,
                                    bean.getId2(), PageType.人物访谈详情.getValue());
                        } else {
                            ActivityNavigator.openDetail(mContext, InfoMationDetailActivity.class, bean.getId2());
                        }
                    }
                });
            }
        });
    }
}
