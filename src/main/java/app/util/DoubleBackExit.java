/*
 * Implements press-back-twice-to-exit. A first back press shows a toast and opens a 2-second
 * window, and a second press inside that window finishes the activity. The exiting flag, a reused
 * toast and a main-looper handler running exitRunnable hold the state between presses. The caller
 * must route back-key events to handleBackKey.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hzrc.foundation.R;

/**
 * 双击退出类
 */
public class DoubleBackExit {

    public final Activity activity;

    public Toast toast;

    /**
     * 是否正在退出
     */
    public boolean exiting;

    /**
     * 退出前的提示语
     */
    public String tipText;

    public DoubleBackExit(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public DoubleBackExit(Activity activity, String tipText) {
        this.activity = activity;
        this.tipText = tipText;
        handler = new Handler(Looper.getMainLooper());
    }

    public Handler handler;

    /**
     * Runs 2000 ms after the first press to close the exit window and hide the prompt.
     */
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            exiting = false;
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    /**
     * 处理返回键的事件
     *
     * @param keyCode 按键的编码
     * @param event   事件
     * @return true 表示 已经处理了事件
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Other keys return false so the caller handles them.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (exiting) {
            // The pending reset is removed so it cannot run after finish.
            handler.removeCallbacks(exitRunnable);
            if (toast != null) {
                toast.cancel();
            }
            activity.finish();
            return true;
        } else {
            exiting = true;
            // The toast is created once and then reused. tipText is read only at that point, and
            // the string resource is used when it is empty.
            if (toast == null) {
                if (TextUtils.isEmpty(tipText)) {
                    toast = Toast.makeText(activity, R.string.back_exit_tips, Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(activity, tipText, Toast.LENGTH_LONG);
                }
            }
            toast.show();
            // Example: a press at 0 s and another at 1.5 s finish the activity; a second press at
            // 2.5 s only starts a new window.
            handler.postDelayed(exitRunnable, 2000L);
        }
        return true;
    }

}
