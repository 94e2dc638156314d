/*
 * Binds SelectProvinceActivity's views. The constructor stores the RecyclerView in the activity
 * and routes clicks on the back and finish views to onViewClicked. unbind undoes both steps and
 * may run only once per binding, and the views are kept in fields so their listeners can be
 * removed there.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectProvinceActivity_ViewBinding implements Unbinder {
    public SelectProvinceActivity target;
    public View imgBack;
    public View tvFinish;

    /**
     * The decor view serves as the lookup root, so the content view has to be set already or the
     * required lookups throw.
     */
    @UiThread
    public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectProvinceActivity_ViewBinding(final SelectProvinceActivity target, View source) {
        this.target = target;

        View view;
        // Throws if recycleProvince is missing, with the quoted text naming the field in the
        // message.
        target.recycleProvince = Utils.findRequiredViewAsType(source, R.id.recycleProvince, "field 'recycleProvince'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBack = view;
        // The debouncing listener ignores clicks until the main thread re-enables it, so a double
        // tap on finish opens the city page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        tvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectProvinceActivity target = this.target;
        // Fails on a second call, because the first unbind nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleProvince = null;

        // Clearing the listeners drops the anonymous classes that hold the activity.
        imgBack.setOnClickListener(null);
        imgBack = null;
        tvFinish.setOnClickListener(null);
        tvFinish = null;
    }
}
