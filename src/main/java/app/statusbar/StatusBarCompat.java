/*
 * Standalone helpers for status bar color and icon darkness, separate from StatusBar's strategy
 * classes. Dark icons are set by setStatusBarDarkMode. On Marshmallow and later it uses the system
 * light-status-bar flag; below that it takes a vendor-specific reflection path chosen through
 * RomUtils, and if neither applies, a fixed gray bar color. Reflection failures are caught and
 * printed, leaving the window unchanged.
 */
package app.statusbar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarCompat {

    /**
     * Restricts setStatusBarMode arguments to the three mode constants for lint checks; the
     * annotation is not kept at runtime.
     */
    @IntDef({MODE_MIUI, MODE_FLYME, MODE_MARSHMALLOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusBarMode {
    }

    public final static int MODE_MIUI = 0;
    public final static int MODE_FLYME = 1;
    public final static int MODE_MARSHMALLOW = 3;

    public static int getStatusBarHeightReflect(Context context) {
        // Returns -1 when the internal dimension class or field cannot be reached, unlike the
        // other height helpers here, which return 0.
        int result = -1;
        int resId = -1;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object object = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            Object obj = field.get(object);
            resId = Integer.parseInt(obj.toString()); //获取属性id
            result = context.getResources().getDimensionPixelSize(resId);//取得该id对应的具体高度值px
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置状态栏字体图标为深色或浅色（布局延伸到状态栏）
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        if (light) {
            // setSystemUiVisibility replaces the whole flag set, so any previous flags are
            // dropped; the light branch also omits LAYOUT_STABLE.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 设置沉浸式状态栏 修改状态栏为全透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        // From Lollipop on, the bar is made fully transparent with content drawn beneath it; older
        // versions fall back to the system translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏文字颜色及图标为深色
     */
    public static void setLightStatusBarMarshmallow(Activity activity) {
        // Does nothing below API 23, where the light status bar flag is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置状态栏字体图标为深色，需要MIUIV6以上 适配api<21方法一次性解决
     */
    public static void setStatusBarMode(Activity activity, @StatusBarMode int statusBarMode) {
        // Any value other than the three modes is ignored.
        if (statusBarMode == MODE_MIUI) {
            setMiuiDarkIcon(activity, true);
        } else if (statusBarMode == MODE_FLYME) {
            setMeizuDarkIcon(activity, true);
        } else if (statusBarMode == MODE_MARSHMALLOW) {
            setLightStatusBarMarshmallow(activity);
        }
    }

    /**
     * 设置变色
     *
     * @param activity
     * @param isDarkMode
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        // Passing false does nothing; this method never switches icons back to light.
        if (isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setStatusBarMode(activity, MODE_MARSHMALLOW);
            } else {
                // Below API 23 the ROM checks run in order, so a device matching both takes the
                // first branch; otherwise the bar falls back to a fixed gray color via
                // setStatusBarColor.
                if (RomUtils.isMiui()) {
                    setStatusBarMode(activity, MODE_MIUI);
                } else if (RomUtils.isFlyme()) {
                    setStatusBarMode(activity, MODE_FLYME);
                } else {
                    // 这里就自己灰色
                    setStatusBarColor(activity, 0xFFCCCCCC);
                }
            }
        }
    }

    /**
     * 在魅族的机器上改变状态栏字体为黑色【自己测试，华为荣耀等不可用】 Flyme4.0+
     *
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     */
    public static void setMeizuDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag bit comes from a static field, hence getInt(null), while the current flag
            // set is read from this window's own attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Setting or clearing only that bit leaves the other bits in the field as they were.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed attributes take effect only once they are written back to the window.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置状态栏字体图标为深色，需要MIUIV6以上
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     */
    public static void setMiuiDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<? extends Window> clazz = activity.getWindow().getClass();
            @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                // setExtraFlags takes a value and a mask: a value equal to the mask sets the bit,
                // and a value of 0 with the same mask clears it.
                setExtraFlagsMethod.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                setExtraFlagsMethod.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Lollipop and later set the color directly; older versions first make the bar translucent
        // and then hand the color to StatusBarTintHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        } else {
            setTranslucentStatus(activity);
            StatusBarTintHelper tintManager = new StatusBarTintHelper(activity);
            tintManager.setTintEnabled(true);
            tintManager.setTintColor(color);
        }
    }

}
