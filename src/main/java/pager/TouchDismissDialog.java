/*
 * A Dialog that dismisses itself when a touch lands outside its window bounds, widened by the
 * system window touch slop. It then posts an EventMessage with PageType.评论弹窗消失 and 1 on the
 * default EventBus. This happens only while outside-touch dismissal is enabled, which is the
 * default. setCanceledOnTouchOutside changes both this class's flag and Dialog's own setting.
 */
package pager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import function.enums.PageType;

import org.greenrobot.eventbus.EventBus;
import event.EventMessage;

public class TouchDismissDialog extends Dialog {

    /**
     * Starts true, so outside touches dismiss this dialog even if setCanceledOnTouchOutside is
     * never called.
     */
    private boolean mDismissOnTouchOutside = true;

    public TouchDismissDialog(@NonNull Context context) {
        super(context);
    }

    public TouchDismissDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public TouchDismissDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 判断触摸点是否在区域外
     */
    public final boolean isTouchOutside(Context ctx, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop widens the inside area: with a decor width of 1080 and a slop of 16, x = 1090
        // counts as inside and x = 1097 as outside.
        int slop = ViewConfiguration.get(ctx).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        // Coordinates are relative to the window, so touches left of or above it arrive negative
        // and are compared against -slop.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mDismissOnTouchOutside = cancel;
        // Dialog's own outside-touch cancel is switched the same way, so both mechanisms follow
        // one setting.
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 消失并传递事件监听
     */
    public final void dismissAndNotify() {
        // The event is posted after dismiss, whether or not the dialog was showing.
        dismiss();
        EventBus.getDefault().post(
                new EventMessage(
                        PageType.评论弹窗消失,
                        1
                ));

    }

    /**
     * 触摸点在区域外时关闭并发送事件
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Context context = this.getContext();
        if (mDismissOnTouchOutside && isTouchOutside(context, event)) {
            dismissAndNotify();
        }
        // The event is still passed to Dialog, which may also cancel the dialog through its own
        // outside-touch handling.
        return super.onTouchEvent(event);
    }
}
