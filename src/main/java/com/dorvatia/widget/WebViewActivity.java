package com.dorvatia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvatia.R;

/**
 * Shows one web page in the SimpleWebView of CustomWebViewActivity's layout, with the title bar
 * shown or hidden by the caller.
 */
public class WebViewActivity extends CustomWebViewActivity {

    public static void start(Context context, String title, String url, boolean showTitleBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", title);
        intent.putExtra("showTitleBar", showTitleBar);
        // Popups may hand in a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        if (!getIntent().getBooleanExtra("showTitleBar", true)) {
            View titleBar = (View) tvTitle.getParent();
            if (titleBar != webView.getParent()) {
                titleBar.setVisibility(View.GONE);
            } else {
                // Title and back button sit beside the page, so only they are hidden.
                tvTitle.setVisibility(View.GONE);
                findViewById(R.id.img_back).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, since links open inside the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
