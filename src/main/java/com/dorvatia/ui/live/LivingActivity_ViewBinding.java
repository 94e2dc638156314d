/*
 * Connects LivingActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id in the given root, assigns it to the activity's field, and attaches
 * debounced click listeners that forward to onViewClicked. It keeps the clicked views so that
 * unbind can remove their listeners. unbind then nulls every field and throws if it is called a
 * second time.
 */
package com.dorvatia.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvatia.R;

import function.widget.shapeview.view.SuperShapeTextView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * <p>
 * 获取对应的参数，用以绑定通过id绑定的控件。该类是通过注解自动生成的
 * </p>
 */
public class LivingActivity_ViewBinding implements Unbinder {
    /**
     * A non-null value means the activity is still bound; unbind clears it.
     */
    public LivingActivity target;

    /**
     * Kept only so unbind can detach these click listeners.
     */
    public View etElvView;
    public View imgBackView;
    public View imgMoreView;
    public View imgSendView;
    public View imgBackBarView;
    public View imgMoreBarView;

    @UiThread
    public LivingActivity_ViewBinding(LivingActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivingActivity_ViewBinding(final LivingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has the wrong type, so the layout must contain every id bound here.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPlayer'", VideoView.class);
        target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
        target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_liveTitle, "field 'tvLiveTitle'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_liveName, "field 'tvLiveName'", TextView.class);
        target.tvLiveFireNum = Utils.findRequiredViewAsType(source, R.id.tv_live_fireNum, "field 'tvLiveFireNum'", TextView.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.img_thumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'img_thumb'", ImageView.class);
        target.rl_liveOver = Utils.findRequiredViewAsType(source, R.id.rl_liveOver, "field 'rl_liveOver'", RelativeLayout.class);
        // et_elv is looked up once as a plain View because it is both a field and a click target;
        // it is then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.et_elv, "field 'et_elv' and method 'onViewClicked'");
        target.et_elv = Utils.castView(view, R.id.et_elv, "field 'et_elv'", SuperShapeTextView.class);
        etElvView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
        // The back, more, send and bar buttons have only a click binding and no matching field in
        // the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_send, "method 'onViewClicked'");
        imgSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back_bar, "method 'onViewClicked'");
        imgBackBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more_bar, "method 'onViewClicked'");
        imgMoreBarView = view;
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
        LivingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why LivingActivity.onDestroy
        // releases the player before calling super.
        target.videoPlayer = null;
        target.rl_parent = null;
        target.tvLiveTitle = null;
        target.imgHead = null;
        target.tvLiveName = null;
        target.tvLiveFireNum = null;
        target.rlBar = null;
        target.toolBar = null;
        target.appBarLayout = null;
        target.img_thumb = null;
        target.rl_liveOver = null;
        target.et_elv = null;
        target.tv_live_state = null;

        // Removing the listeners drops the views' references to the activity before the stored
        // views are cleared.
        etElvView.setOnClickListener(null);
        etElvView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        imgSendView.setOnClickListener(null);
        imgSendView = null;
        imgBackBarView.setOnClickListener(null);
        imgBackBarView = null;
        imgMoreBarView.setOnClickListener(null);
        imgMoreBarView = null;
    }
}
