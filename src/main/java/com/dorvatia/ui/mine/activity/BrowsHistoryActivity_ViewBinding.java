/*
 * Connects BrowsHistoryActivity's three view fields and its onViewClicked handler to views found
 * by id, and disconnects them again. The constructor looks up each required view, casts and
 * assigns imgSelectAll, llBottom and tvUpdate, and gives five views debounced click listeners that
 * all call target.onViewClicked. It keeps those five views so that unbind can remove their
 * listeners and null the activity's fields. unbind can run only once.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

/**
 * 类说明：浏览记录
 */
public class BrowsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public BrowsHistoryActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  public View imgSelectAllView;
  public View tvUpdateView;
  public View tvSelectAllView;
  public View tvDeleteView;
  public View imgBackView;

  @UiThread
  public BrowsHistoryActivity_ViewBinding(BrowsHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // each required lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowsHistoryActivity_ViewBinding(final BrowsHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.img_selectAll, "field 'imgSelectAll' and method 'onViewClicked'");
    target.imgSelectAll = Utils.castView(view, R.id.img_selectAll, "field 'imgSelectAll'", ImageView.class);
    imgSelectAllView = view;
    // A debounced listener filters out rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The bottom bar is bound as a field only and gets no click listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The select-all text has no field; it only routes clicks to the same handler as the icon.
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "method 'onViewClicked'");
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsHistoryActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they no longer point into the view tree.
    target.imgSelectAll = null;
    target.llBottom = null;
    target.tvUpdate = null;

    // Removes each listener so the views stop referring to the activity through this object.
    imgSelectAllView.setOnClickListener(null);
    imgSelectAllView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
