/*
 * Binds VideoDetailActivity's views and click handling with ButterKnife. The constructor looks up
 * each required view in the source view and either assigns it to an activity field, attaches a
 * listener, or both. The listeners all call the same onViewClicked. View references needed only
 * for listeners are kept in this object's fields so that unbind can detach them. unbind nulls
 * every activity field it set and every listener it attached, and it may be called only once per
 * binding.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorvatia.R;
import com.dorvatia.widget.JustifyTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.tag.TagCloudLayout;
import function.widget.tag.TagFlowLayout;
import function.widget.webview.SimpleWebView;

import xyz.doikki.videocontroller.component.PrepareView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind reads it, nulls it, and then clears its fields.
   */
  public VideoDetailActivity target;

  /**
   * Views that received a click listener are kept here, whether or not they also fill an activity
   * field, so unbind can remove the listener later.
   */
  public View mainFrameLayoutView;
  public View etElvView;
  public View imgSendView;
  public View imgZanView;
  public View tvAllElvNumView;
  public View imgBackView;
  public View imgBackBarRealView;
  public View imgMoreView;
  public View imgMoreBarRealView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    // The target is stored first, so unbind has something to clear even if a later lookup throws.
    this.target = target;

    View view;
    // Views that serve both as a field and as a click source are found once with findRequiredView,
    // cast with castView, and then given a listener; the message text names both uses for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.mainFrameLayout, "field 'mainFrameLayout' and method 'onViewClicked'");
    // castView fails if mainFrameLayout is not a FrameLayout.
    target.mainFrameLayout = Utils.castView(view, R.id.mainFrameLayout, "field 'mainFrameLayout'", FrameLayout.class);
    mainFrameLayoutView = view;
    // Every click goes through a DebouncingOnClickListener to the single onViewClicked, which tells
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views used only as fields are found and type-checked in one call, and get no listener.
    target.topPrepareView = Utils.findRequiredViewAsType(source, R.id.topPrepareView, "field 'topPrepareView'", PrepareView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", JustifyTextView.class);
    target.tvVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_num, "field 'tvVideoPlayNum'", TextView.class);
    target.tvVideoPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_time, "field 'tvVideoPlayTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    // The et_elv view fills etElv as a SuperShapeTextView and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.et_elv, "field 'etElv' and method 'onViewClicked'");
    target.etElv = Utils.castView(view, R.id.et_elv, "field 'etElv'", SuperShapeTextView.class);
    etElvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onViewClicked'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same two-step pattern for the img_zan image.
    view = Utils.findRequiredView(source, R.id.img_zan, "field 'imgZan' and method 'onViewClicked'");
    target.imgZan = Utils.castView(view, R.id.img_zan, "field 'imgZan'", ImageView.class);
    imgZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bar and list containers are plain fields with no click handling.
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.elvRecycleview = Utils.findRequiredViewAsType(source, R.id.elv_recycleview, "field 'elvRecycleview'", RecyclerView.class);
    // tv_allElvNum is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_allElvNum, "field 'tvAllElvNum' and method 'onViewClicked'");
    target.tvAllElvNum = Utils.castView(view, R.id.tv_allElvNum, "field 'tvAllElvNum'", TextView.class);
    tvAllElvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tag and list containers that follow are looked up the same way, each checked against its
    // declared type.
    target.tagContent = Utils.findRequiredViewAsType(source, R.id.tag_content, "field 'tagContent'", TagFlowLayout.class);
    target.bottomRecycleview = Utils.findRequiredViewAsType(source, R.id.bottom_recycleview, "field 'bottomRecycleview'", RecyclerView.class);
    target.tag_cloudLayout = Utils.findRequiredViewAsType(source, R.id.tag_cloudLayout, "field 'tag_cloudLayout'", TagCloudLayout.class);
    target.rl_bar_real = Utils.findRequiredViewAsType(source, R.id.rl_bar_real, "field 'rl_bar_real'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.ll_elv = Utils.findRequiredViewAsType(source, R.id.ll_elv, "field 'll_elv'", LinearLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // tv_noElvNum is checked as a LinearLayout, the type its field has in the activity.
    target.tv_noElvNum = Utils.findRequiredViewAsType(source, R.id.tv_noElvNum, "field 'tv_noElvNum'", LinearLayout.class);
    target.tvEditor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'tvAuditor'", TextView.class);
    target.tv_videoDetail_souse = Utils.findRequiredViewAsType(source, R.id.tv_videoDetail_souse, "field 'tv_videoDetail_souse'", TextView.class);
    target.tv_mostNew = Utils.findRequiredViewAsType(source, R.id.tv_mostNew, "field 'tv_mostNew'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.ll_noNet = Utils.findRequiredViewAsType(source, R.id.ll_noNet, "field 'll_noNet'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    // Views bound only to the click method are not stored on the activity, only in this object's
    // fields.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Second back control, img_back_bar_real, handled by the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back_bar_real, "method 'onViewClicked'");
    imgBackBarRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Second more control, img_more_bar_real, with the same listener.
    view = Utils.findRequiredView(source, R.id.img_more_bar_real, "method 'onViewClicked'");
    imgMoreBarRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    VideoDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields are nulled.
    this.target = null;

    // Nulls every field that the constructor assigned on the activity.
    target.mainFrameLayout = null;
    target.topPrepareView = null;
    target.tvVideoTitle = null;
    target.tvVideoPlayNum = null;
    target.tvVideoPlayTime = null;
    target.webView = null;
    target.etElv = null;
    target.imgSend = null;
    target.imgZan = null;
    target.rlBar = null;
    target.elvRecycleview = null;
    target.tvAllElvNum = null;
    target.tagContent = null;
    target.bottomRecycleview = null;
    target.tag_cloudLayout = null;
    target.rl_bar_real = null;
    target.scrollview = null;
    target.ll_elv = null;
    target.rl_parent = null;
    target.tv_noElvNum = null;
    target.tvEditor = null;
    target.tvAuditor = null;
    target.tv_videoDetail_souse = null;
    target.tv_mostNew = null;
    target.tv_recommend = null;
    target.ll_noNet = null;
    target.ll_list = null;

    // Detaches each listener and drops the stored view, in the order they were bound, so no
    // listener keeps a reference to the activity.
    mainFrameLayoutView.setOnClickListener(null);
    mainFrameLayoutView = null;
    etElvView.setOnClickListener(null);
    etElvView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgZanView.setOnClickListener(null);
    imgZanView = null;
    tvAllElvNumView.setOnClickListener(null);
    tvAllElvNumView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBackBarRealView.setOnClickListener(null);
    imgBackBarRealView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgMoreBarRealView.setOnClickListener(null);
    imgMoreBarRealView = null;
  }
}
