/*
 * Entry point for status bar styling. At class load it picks one StatusBarImpl by API level and a
 * build.prop check, and every public setter funnels into applyStatusBarMode. That method skips
 * pre-Lollipop devices, fullscreen windows and cases where the isMeizu flag is set. Otherwise it
 * lets the chosen impl color the bar and StatusBarFontHelper switch icon brightness. Setters
 * without an explicit light flag derive it from the color's brightness.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 修改状态栏
 */
public class StatusBar {

    public static StatusBarImpl impl;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new MarshmallowStatusBarImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isEmui()) {
            impl = new LollipopStatusBarImpl();
        } else {
            impl = new DefaultStatusBarImpl();
        }
    }

    public static void setStatusBar(Activity act, boolean translucent, int color) {
        // A brightness above 0xE1 (225) requests light mode: white gives 255 and qualifies, while
        // a mid gray at 128 does not.
        boolean lightMode = calculateBrightness(color) > 0xE1;
        applyStatusBarMode(act.getWindow(), translucent, color, lightMode);
    }

    public static void setStatusBarColor(Activity act, int color) {
        boolean lightMode = calculateBrightness(color) > 0xE1;
        setStatusBarColorLight(act, color, lightMode);
    }

    public static void setStatusBarColorLight(Activity act, int color, boolean lightMode) {
        applyStatusBarMode(act.getWindow(), false, color, lightMode);
    }

    public static void setStatusBarWithLightMode(Activity act, boolean translucent, int color, boolean lightMode) {
        applyStatusBarMode(act.getWindow(), translucent, color, lightMode);
    }

    public static int calculateBrightness(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // The weights 38, 75 and 15 sum to 128, so the shift by 7 yields a weighted average in
        // 0..255; for example, pure red gives (255*38)>>7 = 75.
        return (b * 15 + g * 75 + r * 38) >> 7;
    }

    public static void applyStatusBarMode(Window win, boolean translucent, int color,
                                           boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        // A window with FLAG_FULLSCREEN shows no status bar, so nothing is changed.
        if ((win.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0)
            return;

        if (MeizuDetector.isMeizu)
            return;

        impl.applyStatusBar(win, translucent, color);
        StatusBarFontHelper.setLightMode(win, lightMode);
    }

    public static boolean isEmui() {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (file.exists()) {
            Properties props = new Properties();
            FileInputStream ins = null;
            try {
                ins = new FileInputStream(file);
                props.load(ins);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If reading fails, props stays empty and the result is false; only the presence of
            // the key matters, not its value.
            return props.containsKey("ro.build.hw_emui_api_level");
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setFitsSystemWindows(Window win, boolean fits) {
        ViewGroup parent = (ViewGroup) win.findViewById(android.R.id.content);
        View firstChild = parent.getChildAt(0);
        if (firstChild != null) {
            firstChild.setFitsSystemWindows(fits);
        }
    }

    public static void setLightMode(Window win, boolean lightMode) {
        StatusBarFontHelper.setLightMode(win, lightMode);
    }
}
