/*
 * Connects WelcomeActivity's two annotated view fields to their views. The constructors look up
 * the countdown view and launch image by id in the given view, which defaults to the window's
 * decor view, and assign them onto the activity. unbind clears both fields and releases the
 * target.
 */
package com.dorvatia.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorvatia.R;

import function.widget.CircleCountDownView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CircleCountDownView.class);
    target.img_launch = Utils.findRequiredViewAsType(source, R.id.img_launch, "field 'img_launch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownView = null;
    target.img_launch = null;
  }
}
