/*
 * Helpers for the system navigation bar: its height from the platform dimension resource, an
 * insets listener that reports whether the bar is showing, and a check for a decor-view child
 * named as the bar background. setInsetsListener reads the height once and compares each later
 * bottom inset with it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public class NavigationBarUtil {

    /** 底部navigationBar背景view */
    public static final String NAVIGATION_BAR_BACKGROUND_NAME = "navigationBarBackground";

    /** 获取导航栏高度 */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (context == null) {
            return result;
        }
        Resources res = context.getResources();
        // Looked up by name in the android package, since the dimension has no public constant. It
        // gives the configured bar size, not whether the bar is visible, and the method returns 0
        // if the resource is absent.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** 设置导航栏监听，当导航栏显示或隐藏回调 */
    public static void setInsetsListener(final Activity activity, final InsetsListener listener) {
        if (activity == null) return;
        // Captured once and reused by every later callback.
        final int insetBottomOld = NavigationBarUtil.getNavigationBarHeight(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Replaces any listener already set on the decor view; the decor view's own inset
            // handling still runs.
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int insetBottom = 0;
                    boolean haveNavigationBar = false;
                    // Null insets report no bar and an inset of 0.
                    if (insets != null) {
                        insetBottom = insets.getSystemWindowInsetBottom();
                        // 是否有导航栏
                        haveNavigationBar = (insetBottom == insetBottomOld);
                    }
                    // Worked case with a height of 126: an inset of 126 reports a bar, 0 reports
                    // none, and 200 exceeds the height, so no callback is made.
                    if (listener != null && (insetBottom <= insetBottomOld)) {
                        // 回调
                        listener.onInsetsChanged(haveNavigationBar, insetBottom);
                    }
                    // Passed on to the decor view's own inset handling, whose result child views receive.
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    /** 判断是否存在导航栏背景view */
    public static boolean hasNavigationBarView(@NonNull Activity activity) {

        // Only direct children of the decor view are checked.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        if (rootView != null) {

            for (int i = 0; i < rootView.getChildCount(); i++) {
                String packageName = rootView.getChildAt(i).getContext().getPackageName();
                // Children without an id are skipped first, since getResourceEntryName throws for
                // NO_ID.
                if (rootView.getChildAt(i).getId() != View.NO_ID
                    && NAVIGATION_BAR_BACKGROUND_NAME.equals(
                    activity.getResources().getResourceEntryName(rootView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 监听导航栏有无变化 */
    public interface InsetsListener {
        /**
         * 当监听到导航栏有无变化时调用
         */
        void onInsetsChanged(Boolean haveNavigationBar, int insetBottom);
    }

}
