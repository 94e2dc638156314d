/*
 * Binds SpecailHomeActivity's views. The constructor looks up six views by id inside a root view
 * and stores them in the activity's fields. It then attaches a debouncing click listener to each
 * of the six icon views that forwards to onViewClicked, keeping those views so unbind can detach
 * them. unbind clears the fields and listeners and can run only once per binding. The one-argument
 * constructor binds against the window's decor view, so the activity's content must already be
 * set.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class SpecailHomeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the binding as cleared.
     */
    public SpecailHomeActivity target;
    /**
     * The six click-bound views are held only so unbind can remove their listeners.
     */
    public View backView;
    public View shareView;
    public View moreView;
    public View backBarView;
    public View shareBarView;
    public View moreBarView;

    @UiThread
    public SpecailHomeActivity_ViewBinding(SpecailHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecailHomeActivity_ViewBinding(final SpecailHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or of another type, and the quoted
        // text names the field in that failure.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
        target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
        View view;
        // Each icon gets its own DebouncingOnClickListener, which drops repeat clicks arriving in
        // quick succession. All six forward the clicked view so that onViewClicked can switch on
        // its id.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back_bar, "method 'onViewClicked'");
        backBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share_bar, "method 'onViewClicked'");
        shareBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more_bar, "method 'onViewClicked'");
        moreBarView = view;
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
        SpecailHomeActivity target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so the binding no longer refers to the activity
        // while the fields below are reset through the local copy.
        this.target = null;

        target.scrollview = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.recyclerView = null;
        target.rlBar = null;
        target.img_main = null;
        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer hold on to it.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        backBarView.setOnClickListener(null);
        backBarView = null;
        shareBarView.setOnClickListener(null);
        shareBarView = null;
        moreBarView.setOnClickListener(null);
        moreBarView = null;
    }
}
