package app.auth;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * dp転pxハンドラメソッド
     * @param context {@link Context}
     * @param dpValue dpunit数値
     * @return px unit数値を返す
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception exception) {
            // If the density cannot be read, the dp value is returned unscaled, as if density were
            // 1.
            return (int) dpValue;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input; e.g.
        // 50dp at density 2.75 gives 137.5 + 0.5 = 138px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 画面の高さを取得
     * @param context {@link Context}
     * @return 画面の高さ(px)
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the metrics are never filled, so the size comes from a fresh
        // DisplayMetrics.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * 画面の幅を取得
     * @param context {@link Context}
     * @return 画面の幅(px)
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * px→dp
     * @param context {@link Context}
     * @param pxValue px unit数値
     * @return dp unit数値を返す
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // Same round-half-up; e.g. 1080px at density 3.0 gives 360dp.
        return (int) (pxValue / scale + 0.5f);
    }

}
