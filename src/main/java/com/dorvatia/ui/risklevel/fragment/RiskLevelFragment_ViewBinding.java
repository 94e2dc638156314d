/*
 * Connects RiskLevelFragment to its layout. The constructor looks up the banner, the list and the
 * scroll view into the fragment's fields, and gives each of seven clickable views a listener that
 * forwards to onViewClicked. Utils.findRequiredView and findRequiredViewAsType fail when an id is
 * absent or the view has the wrong type, so the layout must contain every id used here. unbind
 * clears the fields and detaches the listeners, and calling it a second time throws.
 */
package com.dorvatia.ui.risklevel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;
import com.stx.xhb.androidx.XBanner;

public class RiskLevelFragment_ViewBinding implements Unbinder {
    /**
     * This field is set in the constructor and cleared in unbind. unbind relies on its null value
     * to detect a repeated call.
     */
    public RiskLevelFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners, since the fragment's
     * own fields do not reference them.
     */
    public View imgSearchView;
    public View wenHuaView;
    public View lvYouView;
    public View sanNongView;
    public View yuQingView;
    public View shengHuoView;
    public View moreView;

    @UiThread
    public RiskLevelFragment_ViewBinding(final RiskLevelFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup before it is saved to its own field.
        View view;
        // The string argument names the target in the error raised when the id is missing or the
        // view has another type.
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
        imgSearchView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each remaining label gets its own listener instance, but every one calls the same
        // onViewClicked, which tells the views apart by id.
        view = Utils.findRequiredView(source, R.id.tv_wenHua, "method 'onViewClicked'");
        wenHuaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lvYou, "method 'onViewClicked'");
        lvYouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sanNong, "method 'onViewClicked'");
        sanNongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yuQing, "method 'onViewClicked'");
        yuQingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shengHuo, "method 'onViewClicked'");
        shengHuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RiskLevelFragment target = this.target;
        // Throwing here makes a second unbind visible instead of letting it act on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are released, so the check above trips on any later
        // call.
        this.target = null;

        target.xbanner = null;
        target.recycle = null;
        target.nestedScrollView = null;

        // Removing the listeners drops the anonymous classes' reference to the captured target, so
        // these views no longer keep the fragment reachable.
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
        wenHuaView.setOnClickListener(null);
        wenHuaView = null;
        lvYouView.setOnClickListener(null);
        lvYouView = null;
        sanNongView.setOnClickListener(null);
        sanNongView = null;
        yuQingView.setOnClickListener(null);
        yuQingView = null;
        shengHuoView.setOnClickListener(null);
        shengHuoView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
