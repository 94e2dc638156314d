/*
 * Connects the views of ViewPointPeopleDetailActivity's layout to the activity and sends clicks on
 * four image views to its single onViewClicked handler. The constructor looks up nine views by id
 * and writes them into the activity's fields. It also keeps its own references to the four
 * clickable views so that unbind can later detach their listeners. unbind clears every reference
 * and can run only once per binding; a second call throws.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.webview.SimpleWebView;

public class ViewPointPeopleDetailActivity_ViewBinding implements Unbinder {

  public ViewPointPeopleDetailActivity activity;

  public View imgBack ;

  public View imgShare ;

  public View imgMore ;

  public View imgSend ;

  @UiThread
  public ViewPointPeopleDetailActivity_ViewBinding(ViewPointPeopleDetailActivity activity) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ViewPointPeopleDetailActivity_ViewBinding(final ViewPointPeopleDetailActivity activity, View source) {
    this.activity = activity ;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_num, "field 'tvVideoPlayNum'", TextView.class);
    activity.tvVideoPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_time, "field 'tvVideoPlayTime'", TextView.class);
    activity.imgUnitLogo = Utils.findRequiredViewAsType(source, R.id.img_unit_logo, "field 'imgUnitLogo'", ImageView.class);
    activity.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_Name, "field 'tvUnitName'", TextView.class);
    activity.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tv_unit_content, "field 'tvUnitContent'", TextView.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    activity.etElv = Utils.findRequiredViewAsType(source, R.id.et_elv, "field 'etElv'", SuperShapeEditText.class);
    activity.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    View view;
    // One local is reused for each clickable view, and the field copy is what lets unbind reach
    // the view later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBack = view ;
    // The debouncing listener drops rapid repeat clicks. Every click passes the clicked view, so
    // onViewClicked can tell the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShare = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMore = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "method 'onViewClicked'");
    imgSend = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ViewPointPeopleDetailActivity activity = this.activity;
    // A null activity marks an instance that is already unbound, so a second unbind fails here
    // instead of clearing fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvTitle = null;
    activity.tvVideoPlayNum = null;
    activity.tvVideoPlayTime = null;
    activity.imgUnitLogo = null;
    activity.tvUnitName = null;
    activity.tvUnitContent = null;
    activity.webView = null;
    activity.etElv = null;
    activity.imgZan = null;

    // Listeners are detached before the references are dropped so the views stop holding the
    // anonymous listeners, which reference the activity.
    imgBack .setOnClickListener(null);
    imgBack = null;
    imgShare .setOnClickListener(null);
    imgShare = null;
    imgMore .setOnClickListener(null);
    imgMore = null;
    imgSend .setOnClickListener(null);
    imgSend = null;
  }
}
