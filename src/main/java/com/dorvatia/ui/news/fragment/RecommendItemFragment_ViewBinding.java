/*
 * Finds the fragment's marquee and arrow views by id in the inflated layout, assigns them to the
 * fragment's fields, and clears them again on unbind. Utils.findRequiredViewAsType throws when a
 * view is missing or has the wrong class. unbind works once; because it nulls target first, a
 * second call throws IllegalStateException.
 */
package com.dorvatia.ui.news.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatia.R;

import function.widget.MarqueeView;

public class RecommendItemFragment_ViewBinding implements Unbinder {
  public RecommendItemFragment target;

  @UiThread
  public RecommendItemFragment_ViewBinding(RecommendItemFragment target, View source) {
    this.target = target;

    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.imgNewsMore = Utils.findRequiredViewAsType(source, R.id.img_news_more, "field 'imgNewsMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.imgNewsMore = null;
  }
}
