/*
 * Connects the two RecyclerView fields of RiskLevelClassfyActivity to views in its layout and
 * releases them again. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. findRequiredViewAsType throws if an id is missing or has the
 * wrong type. unbind clears its own target reference before the fields, so a second call throws
 * IllegalStateException.
 */
package com.dorvatia.ui.risklevel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class RiskLevelClassfyActivity_ViewBinding implements Unbinder {
  public RiskLevelClassfyActivity target;

  @UiThread
  public RiskLevelClassfyActivity_ViewBinding(RiskLevelClassfyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskLevelClassfyActivity_ViewBinding(RiskLevelClassfyActivity target, View source) {
    this.target = target;

    target.parentRecycleView = Utils.findRequiredViewAsType(source, R.id.parentRecycleView, "field 'parentRecycleView'", RecyclerView.class);
    target.childRecycleView = Utils.findRequiredViewAsType(source, R.id.childRecycleView, "field 'childRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskLevelClassfyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRecycleView = null;
    target.childRecycleView = null;
  }
}
