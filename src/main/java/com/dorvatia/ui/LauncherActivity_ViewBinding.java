/*
 * Binds LauncherActivity's launch image field from the window's decor view or a given root view;
 * unbind clears it and throws if called a second time.
 */
package com.dorvatia.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // Fails with an exception naming imgLauncher if the layout lacks img_launcher.
    target.imgLauncher = Utils.findRequiredViewAsType(source, R.id.img_launcher, "field 'imgLauncher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLauncher = null;
  }
}
