/*
 * Opens RiskLevelDetailActivity from the context of the child adapter it was built with; the
 * tapped view itself plays no part in where it goes.
 */
package com.dorvatia.ui.risklevel.activity;

import android.view.View;

import support.ActivityNavigator;

public class ChildClickListener implements View.OnClickListener{
    private final ChildAdapter adapter;

    public ChildClickListener(ChildAdapter childAdapter) {
        adapter = childAdapter;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.start(ChildAdapter.contextOf(adapter), RiskLevelDetailActivity.class);
    }
}
