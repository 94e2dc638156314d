package com.dorvatia.widget;

import android.content.Context;
import android.view.View;

/**
 * dkplayer's error/retry layer, which the live page can also raise itself when the stream is
 * reported live but nothing plays.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }

    /**
     * 显示错误重试层
     */
    public void showError() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }
}
