/*
 * Connects PersonalInfoationActivity to its layout: the constructor looks up twelve views, stores
 * five of them in the activity's view fields, and gives every one of the twelve a debouncing click
 * listener that forwards to onViewClicked, whose switch picks the action by view id. Each wired
 * view is also kept in its own field here so that unbind can later remove its listener. Binding
 * must run after the layout is set, because every lookup requires its view to exist, and unbind
 * may run only once.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class PersonalInfoationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are gone.
   */
  public PersonalInfoationActivity target;

  /**
   * Each of these twelve fields holds one clickable view; unbind clears its listener and then the
   * reference.
   */
  public View view2131296710;

  public View view2131297500;

  public View view2131297470;

  public View view2131297464;

  public View view2131297496;

  public View view2131296647;

  public View view2131297101;

  public View view2131296653;

  public View view2131297103;

  public View view2131297092;

  public View view2131297091;

  public View view2131297100;

  @UiThread
  public PersonalInfoationActivity_ViewBinding(PersonalInfoationActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoationActivity_ViewBinding(final PersonalInfoationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view has the wrong
    // type; the description string names the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.img_userHead, "field 'imgUserHead' and method 'onViewClicked'");
    target.imgUserHead = Utils.castView(view, R.id.img_userHead, "field 'imgUserHead'", ImageView.class);
    view2131296710 = view;
    // The debouncing listener collapses rapid repeat taps, so one burst reaches onViewClicked once
    // instead of opening two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAre, "field 'tvUserAre' and method 'onViewClicked'");
    target.tvUserAre = Utils.castView(view, R.id.tv_userAre, "field 'tvUserAre'", TextView.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining seven views are click targets only: they get listeners but no activity field,
    // matching the row and back ids that onViewClicked handles alongside the field-backed views.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userHead, "method 'onViewClicked'");
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "method 'onViewClicked'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userNmae, "method 'onViewClicked'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userAre, "method 'onViewClicked'");
    view2131297100 = view;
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
    PersonalInfoationActivity target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so it must not use them again.
    target.imgUserHead = null;
    target.tvUserName = null;
    target.tvSign = null;
    target.tvSex = null;
    target.tvUserAre = null;

    // Each listener is removed before its reference is dropped, since those listeners reach the
    // activity through target.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
