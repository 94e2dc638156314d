/*
 * Connects AccountSafeActivity's layout to its fields and its single click handler. The
 * constructor looks up fifteen views by id under a source view and stores eight of them in the
 * activity's fields after a type check. It gives all fifteen a debouncing click listener that
 * forwards to target.onViewClicked. Each clicked view is also kept in a private field so that
 * unbind can later detach its listener. unbind is meant to run once after construction: it clears
 * the activity's fields and the listeners, and it throws if called again.
 */
package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorvatia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the flag that tells unbind whether
   * the bindings are still live.
   */
  private AccountSafeActivity target;

  /**
   * These view references exist only so that unbind can remove the click listeners; nothing else
   * reads them.
   */
  private View tvBindPhoneView;

  private View tvSetPasswordView;

  private View tvBindWeChatView;

  private View imgIsBindWeChatView;

  private View tvBindSinaView;

  private View imgIsBindSinaView;

  private View tvBindQqView;

  private View imgIsBindQqView;

  private View imgBackView;

  private View rlBindPhoneView;

  private View rlSetPasswordView;

  private View rlBindWeChatView;

  private View rlUnsubscribeView;

  private View rlBindSinaView;

  private View rlBindQqView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set and
    // every id below must exist somewhere in it, or the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    // The anonymous listeners capture the final parameter rather than this field, so they keep
    // calling the activity until unbind removes them.
    this.target = target;

    View view;
    // Views that are both a field and a click source go through Utils.e and then Utils.c with the same
    // id. The string names the field and method for that id.
    view = Utils.findRequiredView(source, R.id.tv_bindPhone, "field 'tvBindPhone' and method 'onViewClicked'");
    // castView checks the found view against TextView and names the field in the error on a
    // mismatch, so a layout that uses another widget type for this id fails here at bind time
    // rather than later.
    target.tvBindPhone = Utils.castView(view, R.id.tv_bindPhone, "field 'tvBindPhone'", TextView.class);
    tvBindPhoneView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every view routes to the same onViewClicked, which has to tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setPassword, "field 'tvSetPassword' and method 'onViewClicked'");
    target.tvSetPassword = Utils.castView(view, R.id.tv_setPassword, "field 'tvSetPassword'", TextView.class);
    tvSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_weChat, "field 'tvBindWeChat' and method 'onViewClicked'");
    target.tvBindWeChat = Utils.castView(view, R.id.tv_bind_weChat, "field 'tvBindWeChat'", TextView.class);
    tvBindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bound-state icon is both a field and a click source, so a tap on the icon and a tap on
    // the row's text arrive at onViewClicked with different ids.
    view = Utils.findRequiredView(source, R.id.img_isBind_weChat, "field 'imgIsBindWeChat' and method 'onViewClicked'");
    target.imgIsBindWeChat = Utils.castView(view, R.id.img_isBind_weChat, "field 'imgIsBindWeChat'", ImageView.class);
    imgIsBindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_sina, "field 'tvBindSina' and method 'onViewClicked'");
    target.tvBindSina = Utils.castView(view, R.id.tv_bind_sina, "field 'tvBindSina'", TextView.class);
    tvBindSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isBind_sina, "field 'imgIsBindSina' and method 'onViewClicked'");
    target.imgIsBindSina = Utils.castView(view, R.id.img_isBind_sina, "field 'imgIsBindSina'", ImageView.class);
    imgIsBindSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_qq, "field 'tvBindQq' and method 'onViewClicked'");
    target.tvBindQq = Utils.castView(view, R.id.tv_bind_qq, "field 'tvBindQq'", TextView.class);
    tvBindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isBind_qq, "field 'imgIsBindQq' and method 'onViewClicked'");
    target.imgIsBindQq = Utils.castView(view, R.id.img_isBind_qq, "field 'imgIsBindQq'", ImageView.class);
    imgIsBindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click sources only: no activity field is assigned, and the lookup
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bindPhone, "method 'onViewClicked'");
    rlBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setPassword, "method 'onViewClicked'");
    rlSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_weChat, "method 'onViewClicked'");
    rlBindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_unsubscribe has no field in the activity, so it is reachable only through its click id.
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "method 'onViewClicked'");
    rlUnsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_sina, "method 'onViewClicked'");
    rlBindSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "method 'onViewClicked'");
    rlBindQqView = view;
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
    // Copying to a local and clearing this.target first makes a second unbind call hit the null
    // check and throw, instead of clearing everything twice.
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not read these fields, because they are null until a new
    // binding is created.
    target.tvBindPhone = null;
    target.tvSetPassword = null;
    target.tvBindWeChat = null;
    target.imgIsBindWeChat = null;
    target.tvBindSina = null;
    target.imgIsBindSina = null;
    target.tvBindQq = null;
    target.imgIsBindQq = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // activity and would otherwise keep it reachable from the view.
    tvBindPhoneView.setOnClickListener(null);
    tvBindPhoneView = null;
    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    tvBindWeChatView.setOnClickListener(null);
    tvBindWeChatView = null;
    imgIsBindWeChatView.setOnClickListener(null);
    imgIsBindWeChatView = null;
    tvBindSinaView.setOnClickListener(null);
    tvBindSinaView = null;
    imgIsBindSinaView.setOnClickListener(null);
    imgIsBindSinaView = null;
    tvBindQqView.setOnClickListener(null);
    tvBindQqView = null;
    imgIsBindQqView.setOnClickListener(null);
    imgIsBindQqView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    rlSetPasswordView.setOnClickListener(null);
    rlSetPasswordView = null;
    rlBindWeChatView.setOnClickListener(null);
    rlBindWeChatView = null;
    rlUnsubscribeView.setOnClickListener(null);
    rlUnsubscribeView = null;
    rlBindSinaView.setOnClickListener(null);
    rlBindSinaView = null;
    rlBindQqView.setOnClickListener(null);
    rlBindQqView = null;
  }
}
