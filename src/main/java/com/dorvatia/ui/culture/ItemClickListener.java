/*
 * Opens CultureHomeActivity for the tapped card with the bean's id; the adapter is held only to
 * reach its context.
 */
package com.dorvatia.ui.culture;

import android.view.View;

import com.dorvatia.model.CultureBean;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;

import support.ActivityNavigator;

public class ItemClickListener implements View.OnClickListener {

    private final CultureAdapter adapter;
    private final CultureBean bean;

    public ItemClickListener(CultureAdapter adapter, CultureBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivityWithId(CultureAdapter.contextOf(adapter), CultureHomeActivity.class, bean.getId());
    }
}
