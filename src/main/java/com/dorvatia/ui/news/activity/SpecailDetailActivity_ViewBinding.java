/*
 * Binds a SpecailDetailActivity's annotated fields to views under a root view, and routes clicks
 * from six views to its onViewClicked through debouncing listeners. The constructor performs every
 * lookup in one pass. unbind nulls the activity's eleven fields, removes the six listeners it
 * added, and may be called only once. Construct it on the UI thread after the layout is set.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.shapeview.view.SuperShapeEditText;
import function.widget.shapeview.view.SuperShapeTextView;
import function.widget.webview.SimpleWebView;

public class SpecailDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is the guard against a second unbind.
   */
  public SpecailDetailActivity target;

  /**
   * Each of these six views is held only so unbind can clear its listener; back, share and more
   * have no field in the activity.
   */
  public View tvAttentionView;

  public View imgSendView;

  public View imgZanView;

  public View imgBackView;

  public View imgShareView;

  public View imgMoreView;

  /**
   * Searches the whole window from its decor view, so the content view must already be in place.
   */
  @UiThread
  public SpecailDetailActivity_ViewBinding(SpecailDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws an IllegalStateException, leaving set any
   * fields assigned before it.
   */
  @UiThread
  public SpecailDetailActivity_ViewBinding(final SpecailDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideoPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_num, "field 'tvVideoPlayNum'", TextView.class);
    target.tvVideoPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_videoPlay_time, "field 'tvVideoPlayTime'", TextView.class);
    target.imgUnitLogo = Utils.findRequiredViewAsType(source, R.id.img_unit_logo, "field 'imgUnitLogo'", ImageView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_Name, "field 'tvUnitName'", TextView.class);
    target.tvUnitContent = Utils.findRequiredViewAsType(source, R.id.tv_unit_content, "field 'tvUnitContent'", TextView.class);
    View view;
    // tvAttention is both a bound field and a click source, so the untyped view is looked up once,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", SuperShapeTextView.class);
    tvAttentionView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SimpleWebView.class);
    // etElv gets a field but no listener, so unbind only nulls it.
    target.etElv = Utils.findRequiredViewAsType(source, R.id.et_elv, "field 'etElv'", SuperShapeEditText.class);
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onViewClicked'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendView = view;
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
    // No field takes this view; only the listener refers to it.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes any later call throw instead of running again.
    SpecailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVideoPlayNum = null;
    target.tvVideoPlayTime = null;
    target.imgUnitLogo = null;
    target.tvUnitName = null;
    target.tvUnitContent = null;
    target.tvAttention = null;
    target.webView = null;
    target.etElv = null;
    target.imgSend = null;
    target.imgZan = null;

    // The listeners capture target, so removing them cuts the views' references back to the
    // activity.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgZanView.setOnClickListener(null);
    imgZanView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
