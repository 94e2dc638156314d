/*
 * Connects CollectActivity's three view fields and its onViewClicked handler to views found by id,
 * and disconnects them again. The constructor assigns imgSelectAll, llBottom and tvUpdate after
 * each required lookup, and attaches debounced click listeners to five views that all forward to
 * target.onViewClicked. Those views are kept so unbind can remove the listeners, after which the
 * activity's fields are nulled. Calling unbind a second time throws.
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
 * 类说明：收藏
 */
public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  public CollectActivity target;

  /**
   * Kept only so their listeners can be removed in unbind.
   */
  public View imgSelectAllView;
  public View tvUpdateView;
  public View tvSelectAllView;
  public View tvDeleteView;
  public View imgBackView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Binds against the window's decor view, which must already contain the layout for every
    // required view to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what the error reports if this required view is absent.
    view = Utils.findRequiredView(source, R.id.img_selectAll, "field 'imgSelectAll' and method 'onViewClicked'");
    target.imgSelectAll = Utils.castView(view, R.id.img_selectAll, "field 'imgSelectAll'", ImageView.class);
    imgSelectAllView = view;
    // Repeated rapid clicks are filtered before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    // The select-all text, delete and back views are bound for clicks only, with no fields.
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
    CollectActivity target = this.target;
    // Refuses a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields this binding set on the activity.
    target.imgSelectAll = null;
    target.llBottom = null;
    target.tvUpdate = null;

    // Each listener is detached so the views no longer reach the activity through this binding.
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
