/*
 * Binds an InfoMationDetailActivity's view fields to views looked up by id under a root view, and
 * sends clicks from seven of those views to the activity's onViewClicked. The constructor does
 * every lookup and sets every listener in one pass. unbind undoes this by nulling the activity's
 * fields and detaching each listener it set. The View fields hold the clicked views so unbind can
 * reach them later, including the four that have no field in the activity. Create it once on the
 * UI thread after the content view exists, and call unbind at most once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;
import com.dorvatia.widget.JustifyTextView;

import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.webview.SimpleWebView;

public class InfoMationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what makes a second unbind throw.
   */
  public InfoMationDetailActivity target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in
   * target.etElv.
   */
  public View etElvView;

  public View imgZanView;

  public View tvAllElvNumView;

  /**
   * The back, share, more and send views are kept only here, since the activity has no fields for
   * them.
   */
  public View imgBackView;

  public View imgShareView;

  public View imgMoreView;

  public View imgSendView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's layout must already be set, or the first required lookup fails.
   */
  @UiThread
  public InfoMationDetailActivity_ViewBinding(InfoMationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException if the id is missing, and a cast lookup
   * also throws if the view has another class. A throw leaves set any fields assigned before it.
   * The quoted description is used only in that error message.
   */
  @UiThread
  public InfoMationDetailActivity_ViewBinding(final InfoMationDetailActivity target, View source) {
    this.target = target;

    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", SuperShapeLinearLayout.class);
    target.img_attention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'img_attention'", ImageView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", JustifyTextView.class);
    target.tvVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_num, "field 'tvVideoPlayNum'", TextView.class);
    target.tvVideoPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_time, "field 'tvVideoPlayTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    // One local, reused for every view that gets both a field and a listener, or a listener only.
    View view;
    // Lookup and cast are split so the untyped view can be stored for unbind and given the
    // listener, while the field receives the typed reference.
    view = Utils.findRequiredView(source, R.id.et_elv, "field 'etElv' and method 'onViewClicked'");
    target.etElv = Utils.castView(view, R.id.et_elv, "field 'etElv'", SuperShapeTextView.class);
    etElvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once. Every listener here calls the same method,
    // which receives the clicked view to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zan, "field 'imgZan' and method 'onViewClicked'");
    target.imgZan = Utils.castView(view, R.id.img_zan, "field 'imgZan'", ImageView.class);
    imgZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings like this one get no listener, so unbind only nulls them.
    target.elvRecycleview = Utils.findRequiredViewAsType(source, R.id.elv_recycleview, "field 'elvRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_allElvNum, "field 'tvAllElvNum' and method 'onViewClicked'");
    target.tvAllElvNum = Utils.castView(view, R.id.tv_allElvNum, "field 'tvAllElvNum'", TextView.class);
    tvAllElvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomRecycleview = Utils.findRequiredViewAsType(source, R.id.bottom_recycleview, "field 'bottomRecycleview'", RecyclerView.class);
    target.tvSpecialSouseName = Utils.findRequiredViewAsType(source, R.id.tv_specialSouseName, "field 'tvSpecialSouseName'", TextView.class);
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_specialName, "field 'tvSpecialName'", TextView.class);
    target.llSpecialDetail = Utils.findRequiredViewAsType(source, R.id.ll_special_detail, "field 'llSpecialDetail'", LinearLayout.class);
    target.imgCultureDetailLogo = Utils.findRequiredViewAsType(source, R.id.img_cultureDetail_logo, "field 'imgCultureDetailLogo'", ImageView.class);
    target.tvCultureDetailName = Utils.findRequiredViewAsType(source, R.id.tv_cultureDetail_Name, "field 'tvCultureDetailName'", TextView.class);
    target.tvCultureDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_cultureDetail_content, "field 'tvCultureDetailContent'", TextView.class);
    target.tvCultureDetailAttention = Utils.findRequiredViewAsType(source, R.id.tv_cultureDetail_attention, "field 'tvCultureDetailAttention'", SuperShapeTextView.class);
    target.rlCultureDetail = Utils.findRequiredViewAsType(source, R.id.rl_cultureDetail, "field 'rlCultureDetail'", RelativeLayout.class);
    target.imgRwftDetailHead = Utils.findRequiredViewAsType(source, R.id.img_rwft_detail_head, "field 'imgRwftDetailHead'", ImageView.class);
    target.tvRwftDetailName = Utils.findRequiredViewAsType(source, R.id.tv_rwft_detail_name, "field 'tvRwftDetailName'", TextView.class);
    target.tvRwftDetailIdentity = Utils.findRequiredViewAsType(source, R.id.tv_rwft_detail_identity, "field 'tvRwftDetailIdentity'", TextView.class);
    target.rlRwftDetail = Utils.findRequiredViewAsType(source, R.id.rl_rwft_detail, "field 'rlRwftDetail'", RelativeLayout.class);
    // tv_noElvNum is cast as a LinearLayout, so the layout must declare that id with a
    // LinearLayout or a subclass, or binding throws.
    target.tv_noElvNum = Utils.findRequiredViewAsType(source, R.id.tv_noElvNum, "field 'tv_noElvNum'", LinearLayout.class);
    target.tvEditor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'tvAuditor'", TextView.class);
    target.tv_videoDetail_souse = Utils.findRequiredViewAsType(source, R.id.tv_videoDetail_souse, "field 'tv_videoDetail_souse'", TextView.class);
    target.tv_mostNew = Utils.findRequiredViewAsType(source, R.id.tv_mostNew, "field 'tv_mostNew'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.ll_noNet = Utils.findRequiredViewAsType(source, R.id.ll_noNet, "field 'll_noNet'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_gdft_title = Utils.findRequiredViewAsType(source, R.id.tv_gdft_title, "field 'tv_gdft_title'", TextView.class);
    target.ll_gdft = Utils.findRequiredViewAsType(source, R.id.ll_gdft, "field 'll_gdft'", LinearLayout.class);
    target.tvGdft = Utils.findRequiredViewAsType(source, R.id.tv_gdft, "field 'tvGdft'", TextView.class);
    // The description names only the method, since this view is stored nowhere in the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "method 'onViewClicked'");
    imgSendView = view;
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
    // Reading target into a local and nulling the field first means a repeated call hits the null
    // check and throws instead of clearing twice.
    InfoMationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object outlives
    // its layout.
    target.ll_attention = null;
    target.img_attention = null;
    target.rl_parent = null;
    target.fl_video = null;
    target.tvTitle = null;
    target.tvVideoPlayNum = null;
    target.tvVideoPlayTime = null;
    target.webView = null;
    target.etElv = null;
    target.imgZan = null;
    target.elvRecycleview = null;
    target.tvAllElvNum = null;
    target.bottomRecycleview = null;
    target.tvSpecialSouseName = null;
    target.tvSpecialName = null;
    target.llSpecialDetail = null;
    target.imgCultureDetailLogo = null;
    target.tvCultureDetailName = null;
    target.tvCultureDetailContent = null;
    target.tvCultureDetailAttention = null;
    target.rlCultureDetail = null;
    target.imgRwftDetailHead = null;
    target.tvRwftDetailName = null;
    target.tvRwftDetailIdentity = null;
    target.rlRwftDetail = null;
    target.tv_noElvNum = null;
    target.tvEditor = null;
    target.tvAuditor = null;
    target.tv_videoDetail_souse = null;
    target.tv_mostNew = null;
    target.tv_recommend = null;
    target.ll_noNet = null;
    target.ll_list = null;
    target.tv_gdft_title = null;
    target.ll_gdft = null;
    target.tvGdft = null;

    // Each listener captured target, so clearing them removes the views' path back to the
    // activity. The view fields are nulled afterwards because nothing else needs them.
    etElvView.setOnClickListener(null);
    etElvView = null;
    imgZanView.setOnClickListener(null);
    imgZanView = null;
    tvAllElvNumView.setOnClickListener(null);
    tvAllElvNumView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
  }
}
