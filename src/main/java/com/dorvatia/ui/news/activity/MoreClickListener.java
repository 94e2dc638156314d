/*
 * Opens SpecialChildListActivity for the channel whose more label was tapped, passing the whole
 * ListBean and taking the context from the ChannelAdapter that built the listener.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;

import support.ActivityNavigator;

import com.dorvatia.model.SpecialHomeBean;

public class MoreClickListener implements View.OnClickListener {
    private final ChannelAdapter adapter;
    private final SpecialHomeBean.ListBean bean;

    public MoreClickListener(ChannelAdapter adapter, SpecialHomeBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startWithBean(ChannelAdapter.getAdapterContext(adapter), SpecialChildListActivity.class, bean);
    }
}
