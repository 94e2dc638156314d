/*
 * Connects a NewsLookFragment to its inflated layout. The constructor looks up three views by id,
 * stores them in the fragment's fields, and puts a debounced click listener on the open_channel
 * view. unbind() nulls those fields and removes that listener.
 */
package com.dorvatia.ui.news.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;
import com.dorvatia.widget.mybanner.CannotSlidingXBanner;

/**
 * Binds the banner views of NewsLookFragment and routes open_channel clicks to onViewClicked().
 * unbind() undoes both and may run only once.
 */
public class NewsLookFragment_ViewBinding implements Unbinder {
  public NewsLookFragment target;

  /**
   * This view is kept only so that unbind() can remove the listener the constructor set on it.
   */
  public View viewImgMore;

  @UiThread
  public NewsLookFragment_ViewBinding(final NewsLookFragment target, View source) {
    this.target = target;

    View view;
    target.newsXbanner = Utils.findRequiredViewAsType(source, R.id.news_xbanner, "field 'newsXbanner'", CannotSlidingXBanner.class);
    target.recycleView_banner = Utils.findRequiredViewAsType(source, R.id.recycleView_banner, "field 'recycleView_banner'", RecyclerView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.open_channel, "method 'onViewClicked'");
    viewImgMore = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. The handler calls
    // onViewClicked() without the clicked view, so the fragment cannot tell where the click came
    // from.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLookFragment target = this.target;
    // A second call finds target already null and throws, instead of writing to a fragment whose
    // bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsXbanner = null;
    target.recycleView_banner = null;
    target.rl_banner = null;

    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
