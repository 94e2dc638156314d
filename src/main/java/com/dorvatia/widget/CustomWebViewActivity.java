/*
 * Shows a title and loads a web address, both taken from the starting Intent, behind a translucent
 * status bar; the back image closes the screen.
 */
package com.dorvatia.widget;

import android.content.pm.ActivityInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseActivity;
import function.widget.webview.SimpleWebView;

public class CustomWebViewActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.webView)
    public SimpleWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_web;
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
    public void initData() {

    }

    @Override
    public void initView() {

        String url = getIntent().getStringExtra("url");

        String name = getIntent().getStringExtra("name");

        // Callers can pass an "orientation" extra holding an ActivityInfo constant; without it the
        // screen is locked to portrait.
        int orientation = getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setRequestedOrientation(orientation);

        // Relies on tvTitle and webView being bound before initView runs; the "name" and "url"
        // extras are used as given, with no default.
        tvTitle.setText(name);

        webView.loadUrl(url);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {

        // finish closes only this screen.
        finish();
    }
}
