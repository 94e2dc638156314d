/*
 * Connects a ChannelMannergerActivity to its layout. The constructor assigns the two grids and the
 * header text view, and it routes clicks on the header text and the back button to onViewClicked.
 * The clickable views are kept in fields so unbind can remove their listeners and release the
 * references.
 */
package com.dorvatia.ui.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelMannergerActivity_ViewBinding implements Unbinder {
  public ChannelMannergerActivity target;

  public View tvRightView;

  public View backView;

  @UiThread
  public ChannelMannergerActivity_ViewBinding(ChannelMannergerActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelMannergerActivity_ViewBinding(final ChannelMannergerActivity target,
      View source) {
    this.target = target;

    View view;
    target.dragRecycle = Utils.findRequiredViewAsType(source, R.id.dragRecycle, "field 'dragRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // tv_right is both a field and a click target, so it is looked up once and then cast. The cast
    // fails if the view is not a TextView.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleAll = Utils.findRequiredViewAsType(source, R.id.recycle_all, "field 'recycleAll'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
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
    ChannelMannergerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragRecycle = null;
    target.tvRight = null;
    target.recycleAll = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
