/*
 * Connects CultureDetailActivity's annotated fields and click handler to the views under a root
 * view. The constructor finds each id, casts the view to the field's type and stores it in the
 * activity. For the seven clickable ids it also attaches a debouncing listener that forwards to
 * onViewClicked, and keeps those views here so their listeners can be removed later. unbind clears
 * the activity's fields and those listeners and can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.tag.TagCloudLayout;
import function.widget.tag.TagFlowLayout;
import function.widget.webview.SimpleWebView;

public class CultureDetailActivity_ViewBinding implements Unbinder {
  public CultureDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. img_back, img_share, img_more and img_send
   * have no field in the activity, so these are the only references to those views.
   */
  public View viewImgCollect;

  public View viewTvAttention;

  public View viewTvAllElvNum;

  public View viewImgBack;

  public View viewImgShare;

  public View viewImgMore;

  public View viewImgSend;

  @UiThread
  public CultureDetailActivity_ViewBinding(CultureDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureDetailActivity_ViewBinding(final CultureDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgUnitLogo = Utils.findRequiredViewAsType(source, R.id.img_unit_logo, "field 'imgUnitLogo'", ImageView.class);
    // For an id that is both a field and a click target, the view is found once, cast for the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'img_collect' and method 'onViewClicked'");
    target.img_collect = Utils.castView(view, R.id.img_collect, "field 'img_collect'", ImageView.class);
    viewImgCollect = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_Name, "field 'tvUnitName'", TextView.class);
    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tv_unit_content, "field 'tvUnitContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", SuperShapeTextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    target.elvRecycleview = Utils.findRequiredViewAsType(source, R.id.elv_recycleview, "field 'elvRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_allElvNum, "field 'tvAllElvNum' and method 'onViewClicked'");
    target.tvAllElvNum = Utils.castView(view, R.id.tv_allElvNum, "field 'tvAllElvNum'", TextView.class);
    viewTvAllElvNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tagContent = Utils.findRequiredViewAsType(source, R.id.tag_content, "field 'tagContent'", TagFlowLayout.class);
    target.bottomRecycleview = Utils.findRequiredViewAsType(source, R.id.bottom_recycleview, "field 'bottomRecycleview'", RecyclerView.class);
    target.etElv = Utils.findRequiredViewAsType(source, R.id.et_elv, "field 'etElv'", SuperShapeEditText.class);
    target.tagCloudLayout = Utils.findRequiredViewAsType(source, R.id.tag_cloudLayout, "field 'tagCloudLayout'", TagCloudLayout.class);
    // Click-only views are found and wired up but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "method 'onViewClicked'");
    viewImgSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling the field marks the binding as spent before the fields are
    // cleared, so any later call fails the guard.
    CultureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read as null, so activity code that touches them later gets a
    // NullPointerException.
    target.tvTitle = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.imgUnitLogo = null;
    target.img_collect = null;
    target.tvUnitName = null;
    target.tvUnitContent = null;
    target.tvAttention = null;
    target.webView = null;
    target.elvRecycleview = null;
    target.tvAllElvNum = null;
    target.tagContent = null;
    target.bottomRecycleview = null;
    target.etElv = null;
    target.tagCloudLayout = null;

    // Each listener holds the final target, so removing them stops the views from keeping the
    // activity reachable.
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvAllElvNum.setOnClickListener(null);
    viewTvAllElvNum = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewImgSend.setOnClickListener(null);
    viewImgSend = null;
  }
}
