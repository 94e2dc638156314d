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
 * Binds CheckCodeActivity. tvPhone and etCode are plain fields, tvGetCode is both a field and a
 * click source, and btn_next and tv_server are click-only. All clicks go to onViewClicked.
 */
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
    // Plain fields are looked up with f_2.f on the source. Clickable ones use f_2.e, then f_2.c on
    // the returned view.
    target.tvPhone = f_2.f(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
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
    view = f_2.e(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = f_2.e(source, R.id.tv_server, "method 'onViewClicked'");
    tvServerView = view;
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
    CheckCodeActivity target = this.target;
    // A second unbind throws, because target is cleared before the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Must cover each of the three listeners set in the constructor.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
