/*
 * Binds HotSearchListActivity's views and click handlers in the Butter Knife style. The
 * constructor looks each required view up under the source view, stores it in the activity's
 * public fields, and routes clicks on both back buttons to onViewClicked through debouncing
 * listeners. It also keeps its own references to the clickable views. unbind reverses all of this,
 * and may run only once per binding.
 */
package com.dorvatia.ui.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class HotSearchListActivity_ViewBinding implements Unbinder {
  public HotSearchListActivity target;

  public View viewImgBack;

  public View viewImgBackBar;

  @UiThread
  public HotSearchListActivity_ViewBinding(HotSearchListActivity target) {
    // With only an activity, the window's decor view is used as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSearchListActivity_ViewBinding(final HotSearchListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used for the error raised when the view is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // img_back_bar has no field in the activity; it is looked up only to attach the click handler,
    // and the reference is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.img_back_bar, "method 'onViewClicked'");
    viewImgBackBar = view;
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
    HotSearchListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBar = null;
    target.scrollview = null;

    // Listeners are cleared through the views kept by this binding, because the activity fields
    // were already set to null above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgBackBar.setOnClickListener(null);
    viewImgBackBar = null;
  }
}
