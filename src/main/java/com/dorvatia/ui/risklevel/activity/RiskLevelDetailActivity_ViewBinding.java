/*
 * Assigns the nine view fields of RiskLevelDetailActivity from its layout and sends taps on six
 * views to onViewClicked. Each clickable view is kept in its own field so that unbind can detach
 * its listener. The one-argument constructor searches the decor view, and each find throws if its
 * id is absent or has the wrong type. unbind nulls the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.dorvatia.ui.risklevel.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvatia.R;

import function.widget.tag.TagCloudLayout;

public class RiskLevelDetailActivity_ViewBinding implements Unbinder {
  public RiskLevelDetailActivity target;

  /**
   * This field and the five below are held only so unbind can remove each listener; there is one
   * for each clicked id.
   */
  public View viewSelect;

  public View viewBack;

  public View viewShare;

  public View viewMore;

  public View viewBackBar;

  public View viewBackBarReal;

  @UiThread
  public RiskLevelDetailActivity_ViewBinding(RiskLevelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskLevelDetailActivity_ViewBinding(final RiskLevelDetailActivity target, View source) {
    this.target = target;

    // The local view is reused for every clickable id: it is found, cast into a field where the
    // activity has one, stored for unbind, and then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tvShareNum'", TextView.class);
    target.tagCloudLayout = Utils.findRequiredViewAsType(source, R.id.tag_cloudLayout, "field 'tagCloudLayout'", TagCloudLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_hint_time = Utils.findRequiredViewAsType(source, R.id.tv_hint_time, "field 'tv_hint_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    // The same tv_select view is both stored as the tvSelect TextView field and made clickable, so
    // castView checks its type separately.
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewSelect = view;
    // DebouncingOnClickListener suppresses a second click that arrives before its re-enable runs on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rl_bar_real = Utils.findRequiredViewAsType(source, R.id.rl_bar_real, "field 'rl_bar_real'", RelativeLayout.class);
    // img_back has no field on the activity; it is looked up only to attach the click listener.
    view =  Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_share and img_more are wired the same way; what a tap does is decided by the switch in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_bar, "method 'onViewClicked'");
    viewBackBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =Utils.findRequiredView(source, R.id.img_back_bar_real, "method 'onViewClicked'");
    viewBackBarReal = view;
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
    RiskLevelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so a repeated call stops at the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvLookNum = null;
    target.tvShareNum = null;
    target.tagCloudLayout = null;
    target.tvTime = null;
    target.tv_hint_time = null;
    target.tvSelect = null;
    target.appBar = null;
    target.rl_bar_real = null;

    // Each listener captures target, so removing the listeners stops these views from holding on
    // to the activity after unbind.
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBackBar.setOnClickListener(null);
    viewBackBar = null;
    viewBackBarReal.setOnClickListener(null);
    viewBackBarReal = null;
  }
}
