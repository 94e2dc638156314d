/*
 * Connects a NewsLookSpecialFragment to its layout. The constructor fills both RecyclerView fields
 * and sends debounced tv_more clicks, together with the clicked view, to onViewClicked. unbind()
 * clears the fields and the listener; because target is then null, a second call throws
 * IllegalStateException.
 */
package com.dorvatia.ui.news.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;

public class NewsLookSpecialFragment_ViewBinding implements Unbinder {
  public NewsLookSpecialFragment target;

  /**
   * This view is kept only so that unbind() can remove the listener the constructor attached.
   */
  public View viewTvMore;

  @UiThread
  public NewsLookSpecialFragment_ViewBinding(final NewsLookSpecialFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewCommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommend, "field 'recyclerViewCommend'", RecyclerView.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerViewHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked compares its id with tv_more before
        // navigating.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLookSpecialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's list setup methods can no longer reach the
    // RecyclerViews.
    target.recyclerViewCommend = null;
    target.recyclerViewHot = null;

    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
