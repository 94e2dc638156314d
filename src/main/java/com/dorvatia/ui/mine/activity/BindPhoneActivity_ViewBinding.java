/*
 * Connects BindPhoneActivity to its layout. It fills the activity's etPhone, tvGetCode and etCode
 * fields and sends clicks on the "get code" label and the commit button to the activity's
 * onViewClicked. unbind runs once and reverses all of this.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

/** BindPhoneActivity View绑定（ViewBinder / ButterKnife） */
public class BindPhoneActivity_ViewBinding implements Unbinder {

  public BindPhoneActivity target;
  public View viewTvGetCode;
  public View viewBtnCommit;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view is not an EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    this.viewTvGetCode = view;
    // The debouncing listener lets one rapid double tap send only one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The commit button is bound for clicks only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    this.viewBtnCommit = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Detaching the listeners releases their captured reference to the activity.
    this.viewTvGetCode.setOnClickListener(null);
    this.viewTvGetCode = null;
    this.viewBtnCommit.setOnClickListener(null);
    this.viewBtnCommit = null;
  }
}
