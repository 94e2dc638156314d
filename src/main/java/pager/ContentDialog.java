/*
 * Wraps a TouchDismissDialog around one content view and shows it full screen width, pinned to the
 * top or bottom of the screen. showDialog builds a new dialog on every call, and show, dismiss and
 * setDismissCallback act only on the most recently built one. Before the first showDialog call
 * they do nothing to a dialog. The theme, animation and position must be set before showDialog to
 * take effect. dismiss also posts an EventMessage with PageType.评论弹窗消失 and 1 on the default
 * EventBus.
 */
package pager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import function.enums.PageType;

import org.greenrobot.eventbus.EventBus;
import event.EventMessage;

public class ContentDialog {
    public View contentView;
    public Context context;
    public int themeRes;
    public TouchDismissDialog dialog;
    /**
     * 是否希望动画，如果为0就不用动画
     */
    public int animationRes;

    /**
     * False places the dialog at the bottom, and setAtTop switches it to the top; no member in
     * this class sets it back to false.
     */
    public boolean atTop = false;

    public ContentDialog(Context context, int themeRes, View contentView) {
        this.themeRes = themeRes;
        this.context = context;
        this.contentView = contentView;
    }

    /**
     * The layout is inflated with no parent, and showDialog attaches it to the dialog later.
     */
    public ContentDialog(Context context, int themeRes, int contentViewRes) {
        this.themeRes = themeRes;
        this.context = context;
        this.contentView = View.inflate(context, contentViewRes, null);
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Posted even when dialog is still null, so listeners hear of a dismissal that never
        // showed a dialog.
        EventBus.getDefault().post(
                new EventMessage(
                        PageType.评论弹窗消失,
                        1
                ));

    }

    public View getContentView() {
        return contentView;
    }

    public void setAnimationRes(int res) {
        this.animationRes = res;
    }

    public void setAtTop() {
        this.atTop = true;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showDialog(boolean canceledOnTouchOutside) {
        // A themeRes of 0 selects the constructor that uses the default dialog theme.
        if (this.themeRes == 0) {
            dialog = new TouchDismissDialog(context);

        } else {
            dialog = new TouchDismissDialog(context, themeRes);
        }

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Android requires requestFeature before setContentView, or it throws an
        // AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so detaching it from a previous dialog lets the same
        // contentView be reused across showDialog calls without an IllegalStateException.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        // Only the width changes, to the display width in pixels, so a 1080-pixel-wide display
        // gives a 1080-pixel dialog.
        lp.width = display.getWidth() * 1; // 宽度设置为全屏
        if (atTop) {
            lp.gravity = Gravity.TOP;
        } else {
            lp.gravity = Gravity.BOTTOM;
        }

        if (animationRes != 0) {
            dialogWindow.setWindowAnimations(animationRes);
        }
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * This has an effect only after showDialog, and because each showDialog creates a new dialog,
     * the listener must be set again after each one.
     */
    public void setDismissCallback(DialogInterface.OnDismissListener callback) {
        if (dialog != null)
            dialog.setOnDismissListener(callback);
    }

}
