/*
 * Hosts the search screen. initView makes the status bar translucent and places a SearchFragment
 * in frameLayout. isEventBusEnabled returns true so that onCloseEvent receives EventBus messages,
 * and the activity finishes only when a message's type is 关闭搜索页面.
 */
package com.dorvatia.ui.search.activity;

import com.dorvatia.R;
import com.dorvatia.ui.search.fragment.SearchFragment;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseActivity;
import function.enums.PageType;

import org.greenrobot.eventbus.Subscribe;

import event.EventMessage;

public class SearchActivity extends BaseActivity {

    @Override
    public void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
        addFragment(R.id.frameLayout, SearchFragment.newInstance());
    }

    @Override
    public void initData() {

    }



    /**
     * It subscribes to the event that closes it.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Subscribe
    public void onCloseEvent(EventMessage message){
        if (message.getType() == PageType.关闭搜索页面){
            finish();
        }
    }
}
