/*
 * Click handler for one related entry that opens WebViewActivity with the entry's title and link,
 * using the context of the adapter it was created with.
 */
package com.dorvatia.ui.news.fragment;

import android.view.View;

import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.widget.WebViewActivity;

class RelatedClickListener implements View.OnClickListener{

    private final RelatedAdapter adapter;
    private final NewsRecommendBean.RelatedBean bean;

    public RelatedClickListener(RelatedAdapter adapter,NewsRecommendBean.RelatedBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(adapter.getAdapterContext(),bean.getRelatedTitle(),bean.getRelatedLink(),true);
    }
}
