/*
 * Binds SelectCityActivity's views. The constructor stores the RecyclerView in the activity and
 * routes clicks on the back and finish views to onViewClicked. unbind clears that field and both
 * listeners, and it may run only once per binding.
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

public class SelectCityActivity_ViewBinding implements Unbinder {
    public SelectCityActivity target;
    public View imgBack;
    public View tvFinish;

    /**
     * Looks views up under the window's decor view, so the content view must be set before this
     * constructor runs.
     */
    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
        this.target = target;

        View view;
        // The id is recycleProvince because this page inflates activity_select_province, the same
        // layout as the province page. A missing id throws here.
        target.recycleProvince = Utils.findRequiredViewAsType(source, R.id.recycleProvince, "field 'recycleProvince'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBack = view;
        // Extra clicks are dropped until the main thread re-enables the debouncing listener, so
        // one tap on finish submits once.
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
        SelectCityActivity target = this.target;
        // A second unbind call fails here, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleProvince = null;

        // Removing the listeners lets go of the anonymous classes that reference the activity.
        imgBack.setOnClickListener(null);
        imgBack = null;
        tvFinish.setOnClickListener(null);
        tvFinish = null;
    }
}
