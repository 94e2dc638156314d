package app.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarFontHelper {

    /**
     * lightMode true gives dark status bar icons for a light bar, false gives light icons. Needs
     * Android 6.0; earlier versions keep their icons.
     */
    public static void setLightMode(Window win, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = win.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
