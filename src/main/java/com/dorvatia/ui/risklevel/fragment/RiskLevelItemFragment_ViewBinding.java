/*
 * Binds RiskLevelItemFragment's single web view field from its layout and clears that field on
 * unbind. A missing simpwebview id makes the constructor fail, and a second unbind throws because
 * target is already null.
 */
package com.dorvatia.ui.risklevel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.webview.SimpleWebView;

public class RiskLevelItemFragment_ViewBinding implements Unbinder {
    public RiskLevelItemFragment target;

    @UiThread
    public RiskLevelItemFragment_ViewBinding(RiskLevelItemFragment target, View source) {
        this.target = target;

        target.simpwebview = Utils.findRequiredViewAsType(source, R.id.simpwebview, "field 'simpwebview'", SimpleWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RiskLevelItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpwebview = null;
    }
}
