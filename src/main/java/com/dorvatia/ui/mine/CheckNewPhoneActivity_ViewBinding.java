/*
 * Connects CheckNewPhoneActivity's layout: the code field and the phone field are assigned only,
 * tv_getCode is both assigned and clickable, and btn_next is clickable only. Both click sources
 * call onViewClicked through debouncing listeners. unbind reverses this once and throws on a
 * repeat call.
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

public class CheckNewPhoneActivity_ViewBinding implements Unbinder {
  private CheckNewPhoneActivity target;

  private View tvGetCodeView;

  private View btnNextView;

  @UiThread
  public CheckNewPhoneActivity_ViewBinding(CheckNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckNewPhoneActivity_ViewBinding(final CheckNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The type check requires the layout's et_code to be a ClearEditText.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup is independent of the others, so the order of these assignments only affects
    // which missing id is reported first.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    CheckNewPhoneActivity target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled, and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetCode = null;
    target.etPhone = null;

    // Only the two click sources keep local references, because only they have listeners to
    // remove.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
