package app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * 播放器视图的工具
 */
public class VideoUtils {

    /**
     * 把视图从它的父容器里拿掉，之后可以放进别的容器
     */
    public static void removeFromParent(View view) {
        // Android throws when a view that still has a parent is added elsewhere. A null view, or a
        // parent that is not a ViewGroup, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
