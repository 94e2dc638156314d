/*
 * Butter Knife binding for CultureFragment. The constructor resolves the strip and its sticky
 * container into the fragment's fields and wires the search icon to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener, and may run only once.
 */
package com.dorvatia.ui.culture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatia.R;
import com.dorvatia.utils.DZStickyNavLayouts;

public class CultureFragment_ViewBinding implements Unbinder {
  public CultureFragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  public View imgSearchView;

  @UiThread
  public CultureFragment_ViewBinding(final CultureFragment fragment, View source) {
    target = fragment;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the string names the
    // field in that error.
    fragment.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    fragment.dZStickyNavLayouts = Utils.findRequiredViewAsType(source, R.id.dZStickyNavLayouts, "field 'dZStickyNavLayouts'", DZStickyNavLayouts.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureFragment target = this.target;
    // A second unbind fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.dZStickyNavLayouts = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
