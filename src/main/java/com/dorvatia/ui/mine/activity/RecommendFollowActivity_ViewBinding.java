/*
 * Connects RecommendFollowActivity to its views. The constructor finds the RecyclerView by id and
 * stores it in the activity's field, then finds the start, jump and refresh views and routes their
 * clicks to onViewClicked. It keeps each of those views so unbind can later detach its listener
 * and clear the activity field. A binding can be unbound only once.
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

public class RecommendFollowActivity_ViewBinding implements Unbinder {
    public RecommendFollowActivity target;
    public View tvStart;
    public View tvJump;
    public View tvRefresh;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public RecommendFollowActivity_ViewBinding(RecommendFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendFollowActivity_ViewBinding(final RecommendFollowActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source, and the quoted text names the field or method
        // in the error message.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        tvStart = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
        tvJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        tvRefresh = view;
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
        RecommendFollowActivity target = this.target;
        // Calling unbind a second time fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;

        // Detaching each listener drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        tvStart.setOnClickListener(null);
        tvStart = null;
        tvJump.setOnClickListener(null);
        tvJump = null;
        tvRefresh.setOnClickListener(null);
        tvRefresh = null;
    }
}
