/*
 * Connects ResetPswActivity's fields to views in its layout. Clicks on both eye icons and the next
 * button all go to the same onViewClicked, which tells them apart by view id. Lookups are
 * required, so a missing id stops binding with an exception. unbind clears fields and listeners
 * once and throws if it is called a second time.
 */
package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.webview.SimpleWebView;

public class ResetPswActivity_ViewBinding implements Unbinder {
    public ResetPswActivity target;
    public View imgPsd1View;
    public View imgPsd2View;
    /**
     * Kept so unbind can detach its listener; btn_next has no field on the activity, only a click
     * handler.
     */
    public View btnNextView;

    @UiThread
    public ResetPswActivity_ViewBinding(ResetPswActivity target) {
        // Searches the whole window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.simpleWebView, "field 'mWebView'", SimpleWebView.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.etPsw1 = Utils.findRequiredViewAsType(source, R.id.et_psw_1, "field 'etPsw1'", EditText.class);
        target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw_2, "field 'etPsw2'", EditText.class);
        // One lookup serves both the field and the click listener, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.img_psd1, "field 'imgPsd1' and method 'onViewClicked'");
        target.imgPsd1 = Utils.castView(view, R.id.img_psd1, "field 'imgPsd1'", ImageView.class);
        imgPsd1View = view;
        // Each listener passes the clicked view, so onViewClicked receives the icon itself and
        // switches on its id. The debouncing base class drops repeat clicks until the current one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_psd2, "field 'imgPsd2' and method 'onViewClicked'");
        target.imgPsd2 = Utils.castView(view, R.id.img_psd2, "field 'imgPsd2'", ImageView.class);
        imgPsd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.ll_parent = null;
        target.etPsw1 = null;
        target.etPsw2 = null;
        target.imgPsd1 = null;
        target.imgPsd2 = null;

        // Listeners are cleared before the references go, so no view keeps the activity reachable
        // through its listener.
        imgPsd1View.setOnClickListener(null);
        imgPsd1View = null;
        imgPsd2View.setOnClickListener(null);
        imgPsd2View = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
