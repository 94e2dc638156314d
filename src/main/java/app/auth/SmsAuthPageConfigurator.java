/*
 * Sets up the one-click phone login page as a centred dialog through the auth helper. configure
 * first clears the previously registered XML and view configs and then measures the screen with
 * adjustLayout. It then derives the dialog size, and every vertical offset from one tenth of the
 * dialog height. It registers a text view that opens LoginActivity and quits the auth page, a
 * custom action bar whose close button quits the page, and finally the UI config with privacy
 * links, logo, number field and login button. The activity passed in is kept as hostContext for
 * loading drawables and colours.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.dorvatia.R;
import com.dorvatia.ui.mine.activity.LoginActivity;

import app.api.ApiUrls;
import app.util.DeviceUtils;

/**
 * 携帯電話番号の自動ログイン設定
 */
public class SmsAuthPageConfigurator extends AuthPageConfigurator {
    /**
     *  ホストコンテキストクラス
     */
    public Context hostContext = null;

    /**
     *　アプリケーションのパッケージ名
     */
    public String packageName;

    /**
     * コンストラクタ
     * @param activity {@link  Activity}
     * @param authHelper {@link PhoneNumberAuthHelper}
     */
    public SmsAuthPageConfigurator(Activity activity, final PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
        this.packageName = DeviceUtils.getPackageName(activity);
        // The activity itself, not the application context, is kept for the resource lookups in
        // configure.
        this.hostContext = activity;
    }

    @Override
    public void configure() {
        // Clears the configs registered by any earlier call, so each run of configure starts from
        // an empty set of custom views.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // On SDK 26, SCREEN_ORIENTATION_BEHIND is used, which adjustLayout resolves from the
        // activity's requested orientation. Other versions force sensor portrait, which keeps
        // width and height unswapped. The same value is passed to setScreenOrientation at the end.
        int screenOrientaion = Build.VERSION.SDK_INT == 26 ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Must run before the dialog sizes are computed, because it fills the width and height
        // fields read on the next lines.
        adjustLayout(screenOrientaion);

        // Dialog size in dp from the measured screen: for 360 by 780 dp, the width is (int)(288.0)
        // = 288 and the height is (int)(507.0) - 120 = 387.
        int dialogWidth = (int) (width * 0.8f);
        int dialogHeight = (int) (height * 0.65f) - 120;

        // Integer division, so a dialog height of 387 gives a spacing unit of 38, from which every
        // offset below is built.
        int dialogSpace = dialogHeight / 10;

        int pivacyOffsetm = -20;
        // With a unit of 38, the switch view sits at 200, the number field at 13, the slogan at 76
        // and the login button at 129.
        int switchOffsetY = dialogSpace * 5 + 10;
        int numberOffsetY = dialogSpace - 25;
        int sloganOffsetY = dialogSpace * 2;
        int logBtnOffsetY = dialogSpace * 3 + 15;
        // Seven units shifted up by 20 dp, so a unit of 38 places the privacy text at 246. The
        // login button height in the UI config is 1.2 units, which is (int)45.6 = 45 for the same
        // unit.
        int privacyOffsetY_B = dialogSpace * 7 + pivacyOffsetm;


        // 他の方法でログインする切り替えビューを追加する
        authHelper.addAuthRegistViewConfig("其他登录方式", new AuthRegisterViewConfig.Builder()
                .setView(createSwitchView(switchOffsetY))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // 他のログイン方法ボタンのクリックイベントを処理
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // Opens the alternate login screen with request code 1002, which the
                        // activity's onActivityResult receives, and then closes the auth page.
                        activity.startActivityForResult(intent, 1002);
                        authHelper.quitLoginPage();
                    }
                })
                .build());

        // 閉じるボタンで認証画面を終了する
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Wires the btn_close view from custom_port_dialog_action_bar so that
                        // tapping it only quits the login page, without starting another screen.
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());

       // UI Layout
       authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
            .setAppPrivacyOne("《用户协议》", ApiUrls.AGREEMENT_URL)
            .setAppPrivacyTwo("《隐私政策》", ApiUrls.PRIVACY_URL)
            .setAppPrivacyColor(Color.GRAY, Color.parseColor("#4D4D4D"))
            .setPrivacyConectTexts(new String[]{" ", " ", " "})
            .setPrivacyOperatorIndex(2)
            .setPrivacyState(false)
            .setPrivacyBefore("登录即同意")
            .setPrivacyOffsetY(privacyOffsetY_B)
            .setCheckboxHidden(false)
            .setNavHidden(true)
            // アカウント切り替えを非表示
            .setSwitchAccHidden(true)
            .setNavReturnHidden(true)
            // ダイアログを下部に表示しない
            .setDialogBottom(false)
            // プライバシー規約ページのアクション
            .setProtocolAction("com.aliqin.mytel.protocolWeb")
            .setPackageName(packageName)
            // ナビゲーションバーの色（透明）
            .setNavColor(0)
            // プライバシーウェブページのナビゲーションバーの色 青
            .setWebNavColor(Color.BLUE)
            .setLogoHidden(true)
            // ロゴの高さ
            .setLogoHeight(60)
            // ロゴの幅
            .setLogoWidth(60)
            .setLogoImgDrawable(hostContext.getResources().getDrawable(R.mipmap.app_logo))
            // ロゴのYオフセット
            .setLogoOffsetY(0)
                // ロゴの幅
                .setLogoWidth(42)
                // ロゴの高さ
                .setLogoHeight(42)
            // ロゴ画像のパス
            .setLogoImgPath("mytel_app_launcher")
            // 電話番号欄のYオフセット
            .setNumFieldOffsetY(numberOffsetY)
            .setNumberSizeDp(28)
            .setNumberColor(hostContext.getResources().getColor(R.color.color_000))
            .setLogBtnWidth(dialogWidth - 30)
            .setLogBtnMarginLeftAndRight(20)
            .setLogBtnHeight((int) (dialogSpace * 1.2))
            .setLogBtnTextSizeDp(16)
            // 画像
            .setLogBtnBackgroundPath("login_btn_bg")
            .setLogBtnBackgroundDrawable(hostContext.getResources().getDrawable(R.drawable.shape_fast_login))
            // ログインボタンのYオフセット
            .setLogBtnOffsetY(logBtnOffsetY)
            .setLogBtnText("本机号码一键登录")
            .setSloganOffsetY(sloganOffsetY)
            .setSloganTextSizeDp(12)
            // 背景画像
            .setPageBackgroundPath("dialog_page_background")
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setDialogWidth(dialogWidth)
            .setDialogHeight(dialogHeight)
            .setScreenOrientation(screenOrientaion)
            .create());
    }
}
