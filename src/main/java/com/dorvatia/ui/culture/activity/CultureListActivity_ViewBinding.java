/*
 * Hooks the back and more views of CultureListActivity to its onViewClicked handler, and keeps
 * both views so unbind can detach the listeners. unbind then clears the target and fails if it is
 * called a second time.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class CultureListActivity_ViewBinding implements Unbinder {
  public CultureListActivity target;

  public View backView;

  public View moreView;

  @UiThread
  public CultureListActivity_ViewBinding(CultureListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureListActivity_ViewBinding(final CultureListActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from source; no activity field receives the view, and only this
    // binding keeps it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    moreView = view;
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
    // A null target means unbind already ran, which triggers the exception below.
    CultureListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
