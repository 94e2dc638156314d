/*
 * Follows the same flow as the Lollipop variant, but the requested color is always used unchanged,
 * and afterwards any foreground drawable on the content view is removed.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MarshmallowStatusBarImpl implements StatusBarImpl {

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void applyStatusBar(Window win, boolean translucent, int color) {
        if (translucent) {
            View v = win.getDecorView();
            int current = v.getSystemUiVisibility();
            int newUiOptions = current |
                    // permite usar todo el area de la ventana(incluido el
                    // statusbar)
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // permite posicionar la ventana sin mover e resizear la
                    // ventana
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            v.setSystemUiVisibility(newUiOptions);
        }
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(color);
        // The lookup can return null, so the foreground is cleared only when the content view
        // exists; View.setForeground needs API 23, which matches this class's target.
        View v = win.findViewById(android.R.id.content);
        if (v != null) {
            v.setForeground(null);
        }
    }
}
