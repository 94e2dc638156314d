/*
 * Shows a detail screen whose views are bound with ButterKnife; initData loads one fixed page into
 * the web view. Clicks on the listed controls reach onViewClicked, where img_back finishes the
 * activity.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseActivity;
import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.webview.SimpleWebView;

public class ViewPointPeopleDetailActivity extends BaseActivity{

    /**
     * Bound views; they are usable only after binding, which happens before initView and initData
     * use them.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_unit_logo)
    public ImageView imgUnitLogo;
    @BindView(R.id.tv_unit_Name)
    public TextView tvUnitName;
    @BindView(R.id.tv_videoPlay_num)
    public TextView tvVideoPlayNum;
    @BindView(R.id.tv_videoPlay_time)
    public TextView tvVideoPlayTime;
    @BindView(R.id.tv_unit_content)
    public TextView tvUnitContent;
    @BindView(R.id.img_zan)
    public ImageView imgZan;
    @BindView(R.id.webView)
    public SimpleWebView webView;
    @BindView(R.id.et_elv)
    public SuperShapeEditText etElv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpointpeople_detail;
    }

    @Override
    public void initParams() {
        // Sets the translucent status bar in initParams, to go with isStatusBarTransparent
        // returning true.
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {



        // The address is a constant, so every instance of this screen shows the same page.
        webView.loadUrl("https://mbd.baidu.com/newspage/data/landingsuper?context=%7B%22nid%22%3A%22news_9142774312620695396%22%7D&n_type=0&p_from=1");
    }


    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }
    @OnClick({R.id.img_back, R.id.img_more,R.id.img_msend,R.id.img_zan})
    public void onViewClicked(View view) {
        // Handlers are told apart by view id; the img_back case closes the screen.
        switch (view.getId()) {
            case R.id.img_back:


                finish();
                break;
        }
    }
}
