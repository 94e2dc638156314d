/*
 * Makes the status bar translucent and resizes a given LinearLayout to the status bar height, so
 * it fills the strip behind the bar with a color and pushes the content below it.
 */
package app.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtil {
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Resolved by name from the platform; 0 is returned when the dimension is missing.
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
      * 设置状态栏透明
      */
   public static void setTranslucentLayout(Activity activity, LinearLayout linearLayoutTopBar) {
               // 设置状态栏透明
               activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
               // 获取状态栏高度
               int statusHeight = StatusBarUtil.getStatusBarHeight(activity);
               // 获取到LinearLayout的小标题的布局参数
               LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) linearLayoutTopBar.getLayoutParams();
               // The background is fixed to white here; setTranslucentLayoutColor runs the same
               // flow with a color chosen by the caller.
               linearLayoutTopBar.setBackgroundColor(Color.WHITE);
               localLayoutParams.height = statusHeight;
               // Setting the params back makes the view relayout at the new height. The earlier
               // cast requires the view to already carry LinearLayout.LayoutParams, or it throws
               // ClassCastException.
               linearLayoutTopBar.setLayoutParams(localLayoutParams);
       }
   public static void setTranslucentLayoutColor(Activity activity, LinearLayout linearLayoutTopBar, int color) {
               // 设置状态栏透明
               activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
               // 获取状态栏高度
               int statusHeight = StatusBarUtil.getStatusBarHeight(activity);
               // 获取到LinearLayout的小标题的布局参数
               LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) linearLayoutTopBar.getLayoutParams();
               linearLayoutTopBar.setBackgroundColor(color);
               localLayoutParams.height = statusHeight;
               linearLayoutTopBar.setLayoutParams(localLayoutParams);
       }
   }
