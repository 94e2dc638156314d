/*
 * Connects NewsLivingFragment to its layout. The constructor finds each required view in source,
 * casts it into the matching field of target, and routes clicks on seven views to
 * target.onViewClicked. Each clickable view is also kept in a field of its own so unbind can
 * remove its listener. unbind clears the target's view fields and every listener. A second call to
 * unbind throws IllegalStateException because target is already null.
 */
package com.dorvatia.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;
import com.stx.xhb.androidx.XBanner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsLivingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this class fills. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  public NewsLivingFragment target;

  /**
   * This field and the six view fields below are kept only so unbind can detach their click
   * listeners.
   */
  public View tvLiveView;

  public View imgLiveView;

  public View imgReplayView;

  public View llLiveView;

  public View llReplayView;

  public View tvRePlayView;

  public View imgSearchView;

  /**
   * Runs on the UI thread. findRequiredView fails when an id is missing from source, and the
   * description string names the field or method in that error.
   */
  @UiThread
  public NewsLivingFragment_ViewBinding(final NewsLivingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    tvLiveView = view;
    // Every click target is routed to onViewClicked through a DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_live, "field 'imgLive' and method 'onViewClicked'");
    target.imgLive = Utils.castView(view, R.id.img_live, "field 'imgLive'", TextView.class);
    imgLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_replay, "field 'img_replay' and method 'onViewClicked'");
    target.img_replay = Utils.castView(view, R.id.img_replay, "field 'img_replay'", TextView.class);
    imgReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replay, "field 'll_replay' and method 'onViewClicked'");
    target.ll_replay = Utils.castView(view, R.id.ll_replay, "field 'll_replay'", LinearLayout.class);
    llReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rePlay, "field 'tvRePlay' and method 'onViewClicked'");
    target.tvRePlay = Utils.castView(view, R.id.tv_rePlay, "field 'tvRePlay'", TextView.class);
    tvRePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xbanner gets a field but no click listener here; banner page clicks are set up in
    // setupBanner.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    // img_search has no field in the fragment, only a click route, so only its View is kept here.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchView = view;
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
    NewsLivingFragment target = this.target;
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLive = null;
    target.imgLive = null;
    target.img_replay = null;
    target.llLive = null;
    target.ll_replay = null;
    target.tvRePlay = null;
    target.xbanner = null;

    // The listeners capture target, so removing them keeps the views from holding the fragment
    // after unbind.
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    imgLiveView.setOnClickListener(null);
    imgLiveView = null;
    imgReplayView.setOnClickListener(null);
    imgReplayView = null;
    llLiveView.setOnClickListener(null);
    llLiveView = null;
    llReplayView.setOnClickListener(null);
    llReplayView = null;
    tvRePlayView.setOnClickListener(null);
    tvRePlayView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
