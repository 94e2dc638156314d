/*
 * Connects AboutActivity to its layout. It fills the activity's tvAbout and tvVersion fields and
 * sends clicks on the version label and the back image to the activity's onViewClicked. unbind may
 * run only once, and it undoes all of this.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;
import com.dorvatia.widget.JustifyTextView;

/** AboutActivity View绑定（ViewBinder / ButterKnife） */
public class AboutActivity_ViewBinding implements Unbinder {

  public AboutActivity target;
  public View viewTvVersion;
  public View viewImgBack;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when tv_about is missing or is not a JustifyTextView.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", JustifyTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    this.viewTvVersion = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so one double tap
    // gives one upgrade check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    this.viewImgBack = view;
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
    AboutActivity target = this.target;
    // A repeated unbind throws here, since target was cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvAbout = null;
    target.tvVersion = null;

    // Removing the listeners releases their captured reference to the activity.
    this.viewTvVersion.setOnClickListener(null);
    this.viewTvVersion = null;
    this.viewImgBack.setOnClickListener(null);
    this.viewImgBack = null;
  }
}
