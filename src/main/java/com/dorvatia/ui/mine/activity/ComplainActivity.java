/*
 * Shows a two-tab pager whose first tab holds a ComplainFragment and whose second holds a
 * FeedbackFragment. The tab titles from getTitles match that order by index. The layout,
 * fragments, titles and setup steps are supplied through the overridden hooks of
 * BaseTabPagerActivity. The screen closes either from the back image or when an EventMessage of
 * type PageType.关掉提交反馈页面 reaches onCloseFeedbackEvent, which gets events because isEventBusEnabled
 * returns true.
 */
package com.dorvatia.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvatia.R;
import com.dorvatia.ui.mine.fragment.ComplainFragment;
import com.dorvatia.ui.mine.fragment.FeedbackFragment;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseTabPagerActivity;
import function.enums.PageType;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import com.tbruyelle.rxpermissions2.RxPermissions;

import event.EventMessage;

public class ComplainActivity extends BaseTabPagerActivity {
    public ArrayList<Fragment> fragments = null;
    public static String backgroundLocationPermission = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public boolean isSecondFragment = false;
    public RxPermissions rxPermissions = null;

    @Override
    public ArrayList<Fragment> getFragments() {
        // The list is created only on the first call, and the complaint fragment is added before
        // the feedback one. That order decides which title in getTitles labels each tab.
        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        ComplainFragment complainFragment = ComplainFragment.newInstance();
        fragments.add(complainFragment);

        FeedbackFragment feedbackFragment = FeedbackFragment.newInstance();
        fragments.add(feedbackFragment);

        return fragments;
    }

    @Override
    public String[] getTitles() {
        return new String[]{"景区投诉", "意见反馈"};
    }

    @Subscribe
    public void onCloseFeedbackEvent(EventMessage event) {
        // Events of any other type are ignored, so the screen stays open for them.
        if (event.getType() == PageType.关掉提交反馈页面) {
            finish();
        }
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

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);

    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain;
    }
}
