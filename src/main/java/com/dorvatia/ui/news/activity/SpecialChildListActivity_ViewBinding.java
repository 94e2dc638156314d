/*
 * Binds SpecialChildListActivity to its layout with ButterKnife. The constructor finds the title
 * TextView and the back and more views in the source view, and sends their clicks through
 * debouncing listeners to onViewClicked; unbind clears all of it.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialChildListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  public SpecialChildListActivity target;

  public View imgBackView;
  public View imgMoreView;

  @UiThread
  public SpecialChildListActivity_ViewBinding(SpecialChildListActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialChildListActivity_ViewBinding(final SpecialChildListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the "field 'tvTitle'" message if the view is missing or not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    SpecialChildListActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners drops their references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
