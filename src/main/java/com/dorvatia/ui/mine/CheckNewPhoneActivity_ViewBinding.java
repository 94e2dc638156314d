package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import f.c_2;
import f.f_2;

import function.utils.customtext.ClearEditText;

/**
 * Binds CheckNewPhoneActivity. etCode and etPhone are plain fields, tvGetCode is both a field and
 * a click source, and btn_next is click-only. All clicks go to onViewClicked.
 */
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
    target.etCode = f_2.f(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = f_2.e(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = f_2.c(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = f_2.f(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = f_2.e(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckNewPhoneActivity target = this.target;
    // A second unbind throws, because target is cleared before the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetCode = null;
    target.etPhone = null;

    // Must cover each listener set in the constructor; a view left out keeps a listener that holds
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
