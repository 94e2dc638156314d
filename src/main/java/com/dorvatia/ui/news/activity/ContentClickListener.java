/*
 * Opens InfoMationDetailActivity for one tapped content item, passing the item's id and the value
 * of PageType.专题详情. The context comes from the ContentAdapter that created the listener.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;

import support.ActivityNavigator;

import com.dorvatia.model.SpecialHomeBean;

import function.enums.PageType;

public class ContentClickListener implements View.OnClickListener {
    private final ContentAdapter adapter;
    private final SpecialHomeBean.ListBean.ContentBean bean;

    public ContentClickListener(ContentAdapter adapter, SpecialHomeBean.ListBean.ContentBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivityWithId(ContentAdapter.getAdapterContext(adapter), InfoMationDetailActivity.class, bean.getId(), PageType.专题详情.getValue());
    }
}
