/*
 * Binds UpdataUserSignActivity to its layout for ButterKnife, the same way as the name screen. The
 * constructor fills the input, counter and max-length fields and sends clicks on img_back and
 * tv_finish to onViewClicked. unbind undoes all of this in one call and refuses a second call.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import function.widget.shapeview.view.SuperShapeEditText;

public class UpdataUserSignActivity_ViewBinding implements Unbinder {
  public UpdataUserSignActivity target;

  /**
   * Holds the back-button view so its listener can be removed in unbind.
   */
  public View view2131296647;

  /**
   * Holds the finish view so its listener can be removed in unbind.
   */
  public View view2131297356;

  @UiThread
  public UpdataUserSignActivity_ViewBinding(UpdataUserSignActivity target) {
    // Searches from the decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataUserSignActivity_ViewBinding(final UpdataUserSignActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws right away if the layout has no matching view or the view has another
    // type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", SuperShapeEditText.class);
    target.tvInputLenth = Utils.findRequiredViewAsType(source, R.id.tv_inputLenth, "field 'tvInputLenth'", TextView.class);
    target.tvMaxLenth = Utils.findRequiredViewAsType(source, R.id.tv_maxLenth, "field 'tvMaxLenth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296647 = view;
    // Repeated quick taps are filtered, so one tap on finish sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataUserSignActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvInputLenth = null;
    target.tvMaxLenth = null;

    // The listeners are cleared before the view references are nulled, so the views no longer hold
    // the activity through them.
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
  }
}
