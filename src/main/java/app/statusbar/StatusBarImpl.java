/*
 * Strategy that StatusBar calls to color a window's status bar, optionally translucent.
 */
package app.statusbar;

import android.view.Window;

/**
 * 修改状态栏
 */
public interface StatusBarImpl {

    void applyStatusBar(Window win, boolean translucent, int color);

}
