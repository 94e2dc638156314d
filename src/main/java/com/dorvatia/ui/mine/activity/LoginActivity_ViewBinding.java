/*
 * Wires LoginActivity to its layout. The constructor looks up each required view under a root view
 * and stores thirteen of them in the activity's fields. It also attaches a debounced click
 * listener to twelve clickable views, and every listener forwards to the single
 * target.onViewClicked method. The binder keeps its own reference to every clickable view,
 * including the seven that have no activity field, so that unbind can later detach their
 * listeners. The views must already exist under the root or the lookups throw, and unbind can
 * succeed only once; afterwards the activity's bound fields are null.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.webview.SimpleWebView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public LoginActivity target;

  /**
   * Each of these View fields holds one clickable view only so that unbind can remove its
   * listener.
   */
  public View tvQhView;

  public View tvGetCodeView;

  public View btnLoginView;

  public View tvOtherLoginStyleView;

  public View imgServerView;

  public View imgCloseView;

  public View serviceConditionsView;

  public View privacyConditionsView;

  public View chinaMobileConditionsView;

  public View wechatLoginView;

  public View qqLoginView;

  public View sinaLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // SimpleWebView, so layout ids and field types must stay in step.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.simpleWebView, "field 'mWebView'", SimpleWebView.class);
    View view;
    // A view that backs both a field and the click method is looked up once as a plain View. It is
    // then cast for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_qh, "field 'tvQh' and method 'onViewClicked'");
    target.tvQh = Utils.castView(view, R.id.tv_qh, "field 'tvQh'", TextView.class);
    tvQhView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // cleared on the main thread. The clicked view is passed through unchanged, so one handler
    // serves all twelve click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields and containers with no click handling are bound directly with a type check.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOtherLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_otherLoginHint, "field 'tvOtherLoginHint'", TextView.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_codeLogin, "field 'llCodeLogin'", LinearLayout.class);
    target.etUserNumber = Utils.findRequiredViewAsType(source, R.id.et_userNumber, "field 'etUserNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_passwordLogin, "field 'llPasswordLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_otherLoginStyle, "field 'tvOtherLoginStyle' and method 'onViewClicked'");
    target.tvOtherLoginStyle = Utils.castView(view, R.id.tv_otherLoginStyle, "field 'tvOtherLoginStyle'", TextView.class);
    tvOtherLoginStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_server, "field 'img_server' and method 'onViewClicked'");
    target.img_server = Utils.castView(view, R.id.img_server, "field 'img_server'", ImageView.class);
    imgServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views only carry the click handler and the activity gets no field for them, so
    // the binder's field is its only hold on each.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_conditions, "method 'onViewClicked'");
    serviceConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_conditions, "method 'onViewClicked'");
    privacyConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chinaMobile_conditions, "method 'onViewClicked'");
    chinaMobileConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechatLogin, "method 'onViewClicked'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qqLogin, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sinaLogin, "method 'onViewClicked'");
    sinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view bound into its fields.
    target.mWebView = null;
    target.tvQh = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.btn_login = null;
    target.tvOtherLoginHint = null;
    target.llCodeLogin = null;
    target.etUserNumber = null;
    target.etPassword = null;
    target.llPasswordLogin = null;
    target.tvOtherLoginStyle = null;
    target.img_server = null;

    // Each listener captures target, so removing it cuts the link from the view back to the
    // activity before the binder's own reference is dropped.
    tvQhView.setOnClickListener(null);
    tvQhView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvOtherLoginStyleView.setOnClickListener(null);
    tvOtherLoginStyleView = null;
    imgServerView.setOnClickListener(null);
    imgServerView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    serviceConditionsView.setOnClickListener(null);
    serviceConditionsView = null;
    privacyConditionsView.setOnClickListener(null);
    privacyConditionsView = null;
    chinaMobileConditionsView.setOnClickListener(null);
    chinaMobileConditionsView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    sinaLoginView.setOnClickListener(null);
    sinaLoginView = null;
  }
}
