/*
 * Connects CheckCodeActivity's layout: two views are assigned to fields only, tv_getCode is both a
 * field and a click source, and two more ids are click sources only. All click sources forward to
 * onViewClicked through a debouncing listener. unbind clears the fields and listeners once and
 * throws if it is called again.
 */
package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.utils.customtext.ClearEditText;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  private View tvGetCodeView;

  private View btnNextView;

  private View tvServerView;

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up with Utils.f on the source. Clickable ones use Utils.e, then Utils.c on
    // the returned view.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The ClearEditText type is checked here, so the layout must use that widget for et_code.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // tv_getCode is stored in the activity and also kept locally so that its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_next and tv_server have no activity fields, so they are reachable only through the ids
    // that onViewClicked switches on.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'onViewClicked'");
    tvServerView = view;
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
    CheckCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Removing the listeners drops each view's hold on the activity through the captured target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
