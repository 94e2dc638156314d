/*
 * Connects FeedbackFragment's annotated view fields to views found under the given root and routes
 * commit clicks to onViewClicked. The constructor does every lookup at once, and each
 * required-view helper call names the field it fills. unbind reverses this by nulling each field
 * and detaching the click listener, and it may run only once.
 */
package com.dorvatia.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.shapeview.view.SuperShapeEditText;

public class FeedbackFragment_ViewBinding implements Unbinder {
  public FeedbackFragment target;

  /**
   * Keeps the commit button so that unbind can remove its click listener after the target fields
   * are cleared.
   */
  public View view2131296414;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", SuperShapeEditText.class);
    target.tvInputLenth = Utils.findRequiredViewAsType(source, R.id.tv_inputLenth, "field 'tvInputLenth'", TextView.class);
    target.tvMaxLenth = Utils.findRequiredViewAsType(source, R.id.tv_maxLenth, "field 'tvMaxLenth'", TextView.class);
    // The button is found first as a plain View so that it can serve both the field cast and the
    // click wiring.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296414 = view;
    // Commit clicks go through DebouncingOnClickListener.doClick into target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recycle_photos = Utils.findRequiredViewAsType(source, R.id.recycle_photos, "field 'recycle_photos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvInputLenth = null;
    target.tvMaxLenth = null;
    target.btn_commit = null;
    target.recycle_photos = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
