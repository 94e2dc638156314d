/*
 * Connects CultureHomeActivity's fields and click handling to the views inside a given root. The
 * constructor looks up each required view by id and assigns most of them, cast to the field's
 * type, to the activity. Nine views get a listener that forwards to the activity's single
 * onViewClicked, and this object keeps a reference to each of them. unbind later clears the
 * activity's fields and detaches those listeners, and it may run only once per binding.
 */
package com.dorvatia.ui.culture.activity;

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

import com.allen.library.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvatia.R;

import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

public class CultureHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that is what makes a second
   * unbind call fail.
   */
  public CultureHomeActivity target;

  /**
   * Each of these nine fields holds a view that received a click listener, kept only so unbind can
   * detach the listener again.
   */
  public View tvAttentionView;

  public View imgMoveView;

  public View imgBackView;

  public View imgElvView;

  public View imgShareView;

  public View imgMoreView;

  public View imgBackBarView;

  public View imgShareBarView;

  public View imgMoreBarView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below will fail.
   */
  @UiThread
  public CultureHomeActivity_ViewBinding(CultureHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureHomeActivity_ViewBinding(final CultureHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted description is used in that error message.
    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", SuperShapeLinearLayout.class);
    target.img_attention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'img_attention'", ImageView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tvUnitName'", TextView.class);
    // The lookup and cast are split because this view both fills a field and needs a click
    // listener, so the untyped view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", SuperShapeTextView.class);
    // Stored so unbind can remove this listener.
    tvAttentionView = view;
    // ButterKnife's debouncing listener ignores further taps that arrive in quick succession, so
    // one burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same handler, so the activity must tell the source apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tv_unitContent, "field 'tvUnitContent'", TextView.class);
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rl_bar11 = Utils.findRequiredViewAsType(source, R.id.rl_bar11, "field 'rl_bar11'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_move, "field 'img_move' and method 'onViewClicked'");
    target.img_move = Utils.castView(view, R.id.img_move, "field 'img_move'", ImageView.class);
    imgMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFanceNum = Utils.findRequiredViewAsType(source, R.id.tv_fanceNum, "field 'tvFanceNum'", TextView.class);
    target.tvWZNum = Utils.findRequiredViewAsType(source, R.id.tv_WZNum, "field 'tvWZNum'", TextView.class);
    target.tvHYDNum = Utils.findRequiredViewAsType(source, R.id.tv_HYDNum, "field 'tvHYDNum'", TextView.class);
    target.tvFanceNumHint = Utils.findRequiredViewAsType(source, R.id.tv_fanceNum_hint, "field 'tvFanceNumHint'", TextView.class);
    target.tvWZNumHint = Utils.findRequiredViewAsType(source, R.id.tv_WZNum_hint, "field 'tvWZNumHint'", TextView.class);
    target.tvHYDNumHint = Utils.findRequiredViewAsType(source, R.id.tv_HYDNum_hint, "field 'tvHYDNumHint'", TextView.class);
    // Views from here on are bound for clicks only; the activity gets no field for them, and the
    // binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_elv, "method 'onViewClicked'");
    imgElvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three lookups wire more back, share and more views to the same handler, so the layout
    // must contain all of them or construction fails.
    view = Utils.findRequiredView(source, R.id.img_back_bar_real, "method 'onViewClicked'");
    imgBackBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_bar_real, "method 'onViewClicked'");
    imgShareBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_bar_real, "method 'onViewClicked'");
    imgMoreBarView = view;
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
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields.
    CultureHomeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views after unbinding. The list must
    // match the fields assigned in the constructor.
    target.ll_attention = null;
    target.img_attention = null;
    target.tvUnitName = null;
    target.tvAttention = null;
    target.tvUnitContent = null;
    target.img_main = null;
    target.imgLogo = null;
    target.toolBar = null;
    target.appBarLayout = null;
    target.rl_bar11 = null;
    target.img_move = null;
    target.tvFanceNum = null;
    target.tvWZNum = null;
    target.tvHYDNum = null;
    target.tvFanceNumHint = null;
    target.tvWZNumHint = null;
    target.tvHYDNumHint = null;

    // Removing each listener drops the anonymous listener, which captures the target, before the
    // stored view reference is released.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    imgMoveView.setOnClickListener(null);
    imgMoveView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgElvView.setOnClickListener(null);
    imgElvView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgBackBarView.setOnClickListener(null);
    imgBackBarView = null;
    imgShareBarView.setOnClickListener(null);
    imgShareBarView = null;
    imgMoreBarView.setOnClickListener(null);
    imgMoreBarView = null;
  }
}
