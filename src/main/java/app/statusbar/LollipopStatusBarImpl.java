/*
 * Colors the status bar through the window's own status bar color, optionally letting content
 * extend under the bar.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LollipopStatusBarImpl implements StatusBarImpl {

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyStatusBar(Window win, boolean translucent, int color) {
        if (translucent) {
            View v = win.getDecorView();
            int current = v.getSystemUiVisibility();
            // ORs into the current flags rather than replacing them, so layout options set
            // elsewhere survive.
            int newUiOptions = current |
                    // permite usar todo el area de la ventana(incluido el
                    // statusbar)
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // permite posicionar la ventana sin mover e resizear la
                    // ventana
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            v.setSystemUiVisibility(newUiOptions);
        }
        // The window draws the status bar color only when the translucent flag is cleared and
        // system bar backgrounds are enabled.
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // An opaque pure white request is swapped for a fixed gray; a translucent white request is
        // kept as is.
        if (!translucent && color == Color.WHITE) {
            color = Color.parseColor("#E0E0E0");
        }
        win.setStatusBarColor(color);
    }
}
