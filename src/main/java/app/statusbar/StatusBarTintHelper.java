/*
 * The constructor looks the view up by its tag before creating one, so several helpers on the same
 * activity share a single view. The setters only change that view's visibility and background.
 */
package app.statusbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours a translucent status bar by laying a status-bar-high view over the top of the decor view
 * (added once and reused).
 */
public class StatusBarTintHelper {

    public static final String TAG_TINT_VIEW = "statusBarTintView";

    public final View tintView;

    public StatusBarTintHelper(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(TAG_TINT_VIEW);
        if (view == null) {
            view = new View(activity);
            view.setTag(TAG_TINT_VIEW);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DefaultStatusBarImpl.getStatusBarHeight(activity));
            lp.gravity = Gravity.TOP;
            // The view starts hidden, so nothing shows until setTintEnabled(true) is called;
            // setTintColor alone does not make it visible.
            view.setVisibility(View.GONE);
            decor.addView(view, lp);
        }
        tintView = view;
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
