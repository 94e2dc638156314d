/*
 * Status bar strategy that ignores every call and leaves the window untouched.
 */
package app.statusbar;

import android.view.Window;

public class NoOpStatusBarImpl implements StatusBarImpl {

    @Override
    public void applyStatusBar(Window win, boolean translucent, int color) {
    }

}
