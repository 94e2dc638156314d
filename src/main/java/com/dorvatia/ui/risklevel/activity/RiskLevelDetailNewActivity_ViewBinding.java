/*
 * Binds the activity's view fields and click handler to views found under a given root. Each
 * required view is looked up by id and cast to its field type, and five clickable views get
 * debouncing listeners that all forward to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. unbind nulls the
 * activity's fields, removes the listeners and drops its own view references.
 */
package com.dorvatia.ui.risklevel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RiskLevelDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  public RiskLevelDetailNewActivity target;

  /**
   * View references are kept only so unbind can remove their click listeners.
   */
  public View timeView;

  public View imgBackView;

  public View imgMoreView;

  public View imgBackBarView;

  public View imgMoreBarView;

  @UiThread
  public RiskLevelDetailNewActivity_ViewBinding(RiskLevelDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskLevelDetailNewActivity_ViewBinding(final RiskLevelDetailNewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tvShareNum'", TextView.class);
    target.tvQs = Utils.findRequiredViewAsType(source, R.id.tv_qs, "field 'tvQs'", TextView.class);
    View view;
    // The same view serves as both the tvTime field and a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onViewClickedView) {
        target.onViewClicked(onViewClickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rlBarReal = Utils.findRequiredViewAsType(source, R.id.rl_bar_real, "field 'rlBarReal'", RelativeLayout.class);
    target.base_recycle_view = Utils.findRequiredViewAsType(source, R.id.base_recycle_view, "field 'base_recycle_view'", RecyclerView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onViewClickedView) {
        target.onViewClicked(onViewClickedView);
      }
    });
    // img_more has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onViewClickedView) {
        target.onViewClicked(onViewClickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_bar_real, "method 'onViewClicked'");
    imgBackBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onViewClickedView) {
        target.onViewClicked(onViewClickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_bar_real, "method 'onViewClicked'");
    imgMoreBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onViewClickedView) {
        target.onViewClicked(onViewClickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskLevelDetailNewActivity target = this.target;
    // target is nulled first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLookNum = null;
    target.tvShareNum = null;
    target.tvQs = null;
    target.tvTime = null;
    target.scrollView = null;
    target.rlBarReal = null;
    target.base_recycle_view = null;
    target.layout_content = null;
    target.img_back = null;

    // Each listener is detached before its view reference is dropped.
    timeView.setOnClickListener(null);
    timeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgBackBarView.setOnClickListener(null);
    imgBackBarView = null;
    imgMoreBarView.setOnClickListener(null);
    imgMoreBarView = null;
  }
}
