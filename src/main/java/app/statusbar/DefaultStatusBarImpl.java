/*
 * Colors the status bar without the window's status bar color API. It optionally makes the status
 * bar translucent, then places a colored view of status-bar height at the top of the decor view.
 * It also marks the content's first child to fit system windows, so that child is laid out below
 * the bar.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class DefaultStatusBarImpl implements StatusBarImpl {

    public static final String TAG_STATUS_BAR_VIEW = "ghStatusBarView";

    public static int getStatusBarHeight(Context ctx) {
        Resources res = ctx.getResources();

        // Looks the platform dimension up by name; if it is missing, the id is 0 and the height
        // stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = res.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyStatusBar(Window win, boolean translucent, int color) {
        if (translucent) {
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup container = ((ViewGroup) win.getDecorView());
        // Finding the view by tag means repeated calls reuse one bar view and only recolor it,
        // instead of stacking new ones.
        View statusBarView = container.findViewWithTag(TAG_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            statusBarView = new View(win.getContext());
            statusBarView.setTag(TAG_STATUS_BAR_VIEW);
            int height = getStatusBarHeight(win.getContext());
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams)lp).gravity = Gravity.TOP;
            }
            statusBarView.setLayoutParams(lp);
            container.addView(statusBarView);
        }
        statusBarView.setBackgroundColor(color);
        StatusBar.setFitsSystemWindows(win, true);
    }
}
