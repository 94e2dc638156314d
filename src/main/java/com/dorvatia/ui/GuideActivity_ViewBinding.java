/*
 * Connects GuideActivity's view fields and click method to its layout. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up each
 * required view, casts it to the field's type, and gives skip and enter debounced click listeners
 * that both call onViewClicked. unbind reverses this by clearing the target's fields and the two
 * listeners, and it can run only once.
 */
package com.dorvatia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.CircleIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the target fields are cleared.
   */
  public View tvSkipView;

  public View btnEnterView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout.
    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not run enterMain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
    target.tvSkip = null;
    target.btnEnter = null;
    target.circleIndicator = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
