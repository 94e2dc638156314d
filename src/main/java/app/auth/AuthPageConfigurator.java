/*
 * Builds the settings for the one-click phone login page. create picks a concrete configurator by
 * type, and each subclass implements configure against the shared auth helper. adjustLayout must
 * run before any code reads width and height, because it fills those fields with the screen size
 * in dp, swapped when the screen is landscape. createSwitchView builds a horizontally centred text
 * view, placed a given number of dp from the top, which subclasses register as a custom view.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.dorvatia.R;

/**
 * ワンクリックログイン認証画面設定の抽象クラス
 */
public abstract class AuthPageConfigurator {

    /**
    *  {@link AuthPageConfigurator}のインスタンスを構築する
     * @param type  タイプ値（2のみ対応）
     * @return {@link AuthPageConfigurator}、未対応のタイプの場合はnull
     */
    public static AuthPageConfigurator create(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        // Only type 2 maps to a configurator. Any other value, such as 1 or 3, falls through to
        // null, so callers must check the result.
        if (type == 2) {
            return new SmsAuthPageConfigurator(activity, authHelper);
        }
        return null;
    }

    /**
     * Class Properties
     */
    public Context context;
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
    /**
     * Screen size in dp as filled by adjustLayout; both fields stay 0 until it has run.
     */
    public int width, height;

    /**
     * コンストラクタ
     *
     * @param activity   アクティビティ
     * @param authHelper 認証ヘルパオブジェクト
     */
    public AuthPageConfigurator(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        // The application context, not the activity, is kept here for the display metric lookups
        // in adjustLayout and for the top margin of the switch view.
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * 認証画面を設定する
     */
    public abstract void configure();

    /**
     *  リセット処理（既定では何もしない）
     */
    public void reset() {

    }

    /**
     * 他のログイン方法への切り替えテキストを作成する
     *
     * @return 切り替え用の{@link View}
     */
    public View createSwitchView(int top) {
        TextView switchView = new TextView(activity);
        // Height is 50 dp converted to pixels with the activity's density, while width wraps the
        // text.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(activity, 50));
        // top is given in dp, so a value of 100 on a density-2 screen gives (int)(100 * 2 + 0.5) =
        // 200 px of top margin.
        layoutParams.setMargins(0, DisplayUtils.dpToPx(context, top), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText(R.string.switch_msg);
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }

    /**
     * 方向の大きさの対応
     */
    public void adjustLayout(int orientationType) {
        // Screen size is read in pixels and converted to dp, so width and height end up in dp; for
        // example, 1080 px at density 3 gives (int)(360 + 0.5) = 360 dp.
        int screenHeight = DisplayUtils.pxToDp(context, DisplayUtils.getScreenHeight(context));
        int screenWidth = DisplayUtils.pxToDp(context, DisplayUtils.getScreenWidth(context));

        // The current display rotation is used only when orientationType names neither a landscape
        // nor a portrait mode.
        int orientation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // For SCREEN_ORIENTATION_BEHIND the activity's requested orientation decides.
        if (orientationType == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientationType = activity.getRequestedOrientation();
        }
        if (orientationType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientationType == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                orientationType == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            // Landscape requests are treated as a 90-degree rotation so that width and height are
            // swapped below, whatever the device's actual rotation.
            orientation = Surface.ROTATION_90;
        } else if (orientationType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                orientationType == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientationType == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // Portrait requests map to ROTATION_180, which keeps the measured width and height
            // unswapped.
            orientation = Surface.ROTATION_180;
        }

        // For ROTATION_90 and ROTATION_270 the measured dimensions are swapped, so a 360 by 780 dp
        // screen gives width 780 and height 360.
        switch (orientation) {
            case Surface.ROTATION_0:
                width = screenWidth;
                height = screenHeight;
                break;

            case Surface.ROTATION_90:
                width = screenHeight;
                height = screenWidth;
                break;

            case Surface.ROTATION_180:
                width = screenWidth;
                height = screenHeight;
                break;

            case Surface.ROTATION_270:
                width = screenHeight;
                height = screenWidth;
                break;

        }
    }

}
