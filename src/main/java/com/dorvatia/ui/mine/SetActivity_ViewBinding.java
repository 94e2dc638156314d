/*
 * Connects SetActivity to its layout by finding each view by id, filling the activity's llLogin,
 * tvClear, tvVersion and tvLoginOut fields, and routing clicks on eleven views to the activity's
 * single onViewClicked method. The constructor must run after the activity's content view is set,
 * because it looks the views up in the window. unbind undoes this work once: it clears the
 * activity's fields and detaches every listener. The activity must not be touched through these
 * fields after that call.
 */
package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

/** SetActivity View绑定（ViewBinder / ButterKnife） */
public class SetActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public SetActivity target;
  /**
   * Each view held here is kept so that unbind can detach its click listener. The last seven are
   * held only by this class; SetActivity gets no field for them.
   */
  public View viewTvClear;
  public View viewTvVersion;
  public View viewTvLoginOut;
  public View viewImgBack;
  public View viewTvUpdate;
  public View viewTvSafe;
  public View viewRlClear;
  public View viewTvPrivacy;
  public View viewTvUserAgreement;
  public View viewRlVersion;
  public View viewTvAbout;

  /**
   * Uses the window's decor view as the search root, so any id in the whole window can be found.
   */
  @UiThread
  public SetActivity_ViewBinding(final SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field text, when the id is
    // absent or the view has another type. A renamed or removed layout id therefore fails here, at
    // bind time, not later on first use.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    View view;
    // A view that is both a field and a click source is looked up once. It is then cast for the
    // field and given a listener. The quoted description only feeds the exception message.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    this.viewTvClear = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClicked once. All eleven views share that one method, which must
    // branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    this.viewTvVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tvLoginOut'", TextView.class);
    this.viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only: the view is not stored on the activity, so this class's field is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    this.viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    this.viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "method 'onViewClicked'");
    this.viewTvSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    this.viewRlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    this.viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAgreement, "method 'onViewClicked'");
    this.viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    this.viewRlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    this.viewTvAbout = view;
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
    SetActivity target = this.target;
    // A second call throws IllegalStateException instead of failing on the already-nulled view
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.llLogin = null;
    target.tvClear = null;
    target.tvVersion = null;
    target.tvLoginOut = null;

    // The anonymous listeners capture target. Detaching them stops these views from keeping the
    // finished activity reachable. Each field is nulled right after its listener is removed.
    this.viewTvClear.setOnClickListener(null);
    this.viewTvClear = null;
    this.viewTvVersion.setOnClickListener(null);
    this.viewTvVersion = null;
    this.viewTvLoginOut.setOnClickListener(null);
    this.viewTvLoginOut = null;
    this.viewImgBack.setOnClickListener(null);
    this.viewImgBack = null;
    this.viewTvUpdate.setOnClickListener(null);
    this.viewTvUpdate = null;
    this.viewTvSafe.setOnClickListener(null);
    this.viewTvSafe = null;
    this.viewRlClear.setOnClickListener(null);
    this.viewRlClear = null;
    this.viewTvPrivacy.setOnClickListener(null);
    this.viewTvPrivacy = null;
    this.viewTvUserAgreement.setOnClickListener(null);
    this.viewTvUserAgreement = null;
    this.viewRlVersion.setOnClickListener(null);
    this.viewRlVersion = null;
    this.viewTvAbout.setOnClickListener(null);
    this.viewTvAbout = null;
  }
}
