/*
 * Sets a shared flag that StatusBar.applyStatusBarMode reads; the flag stays false until
 * detectMeizu runs.
 */
package app.statusbar;

import android.os.Build;

public class MeizuDetector {

    public static boolean isMeizu = false;

    public static void detectMeizu() {
        try {
            Build.class.getMethod("hasSmartBar");
        } catch (NoSuchMethodException e) {
            isMeizu |= Build.BRAND.contains("Meizu");
        }
    }
}
