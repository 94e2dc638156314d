/*
 * Detail screen whose views and click handler are wired by ButterKnife from the @BindView and
 * @OnClick annotations. On start it sets a translucent status bar and loads one fixed page into
 * the web view, and its back button closes the screen.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.statusbar.StatusBarCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;

import function.base.activity.BaseActivity;
import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.webview.SimpleWebView;

public class SpecailDetailActivity extends BaseActivity {
    /**
     * Bound fields cannot be private because the binding class assigns them directly; each id must
     * exist in the layout, or binding throws.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_videoPlay_num)
    public TextView tvVideoPlayNum;
    @BindView(R.id.tv_videoPlay_time)
    public TextView tvVideoPlayTime;
    @BindView(R.id.img_unit_logo)
    public ImageView imgUnitLogo;
    @BindView(R.id.tv_unit_Name)
    public TextView tvUnitName;
    @BindView(R.id.tv_unit_content)
    public TextView tvUnitContent;
    @BindView(R.id.tv_attention)
    public SuperShapeTextView tvAttention;
    @BindView(R.id.webView)
    public SimpleWebView webView;
    @BindView(R.id.et_elv)
    public SuperShapeEditText etElv;
    @BindView(R.id.img_send)
    public ImageView imgSend;
    @BindView(R.id.img_zan)
    public ImageView imgZan;

    @Override
    public boolean isStatusBarTransparent(){
        return true;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initData(){
        // The address is fixed in code, so every opening of this screen shows the same page.
        webView.loadUrl("https://mbd.baidu.com/newspage/data/landingsuper?context=%7B%22nid%22%3A%22news_9142774312620695396%22%7D&n_type=0&p_from=1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_specail_detail;
    }

    /**
     * Every listed id gets a debounced listener that calls this method, which tells the sources
     * apart by view id.
     */
    @OnClick({R.id.tv_attention, R.id.img_send, R.id.img_zan,R.id.img_back,R.id.img_share,R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                break;
            case R.id.img_send:
                break;
            case R.id.img_zan:
                break;
            // Back closes the screen.
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_share:
                break;
            case R.id.img_more:
                break;
        }
    }
}
