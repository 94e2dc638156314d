/*
 * Connects CustomWebViewActivity to its layout through ButterKnife: the constructor looks up the
 * title text and web view by id into the activity's fields and routes clicks on the back image to
 * onViewClicked, while unbind clears all three.
 */
package com.dorvatia.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.webview.SimpleWebView;

public class CustomWebViewActivity_ViewBinding implements Unbinder {

    public CustomWebViewActivity target;

    public View imgBackView;

    @UiThread
    public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target) {
        // An activity binds against its window's decor view, so the ids are searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomWebViewActivity_ViewBinding(final CustomWebViewActivity target, View source) {
         this.target=target;

        // The quoted names only appear in the error thrown when a required view is missing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls
        // onViewClicked once.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomWebViewActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.webView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
