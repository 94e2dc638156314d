/*
 * Runs the one-tap login entry point. attach builds a fresh PhoneNumberAuthHelper, lets
 * AuthPageConfigurator style its page, and then starts LoginActivity. The helper is a lazily
 * created process-wide singleton, so authHelper and callback outlive any one screen, and each
 * attach replaces the previous authHelper.
 */
package app.support;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dorvatia.ui.mine.activity.LoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.auth.AuthPageConfigurator;

/**
 * 一键登录：用阿里云号码认证配置授权页，拿到授权码后交给 LoginCallback。
 * 授权页打不开时（拿不到运营商网关）改用账号登录页 LoginActivity，此时不会回调。
 */
public class LoginHelper {

    private static LoginHelper instance;

    public PhoneNumberAuthHelper authHelper;
    public LoginCallback callback;

    /**
     * Synchronized so that two threads calling it for the first time cannot each create their own
     * instance.
     */
    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    /**
     * 配置一键登录授权页，然后打开登录页。
     */
    public void attach(FragmentActivity activity) {
        authHelper = new PhoneNumberAuthHelper();
        // The factory may return null; the auth page is then left unstyled and the account login
        // page still opens.
        AuthPageConfigurator configurator = AuthPageConfigurator.create(2, activity, authHelper);
        if (configurator != null) {
            configurator.configure();
        }
        // 号码认证 SDK 在这里连不上运营商，授权页不会打开，也不会给出授权码：直接进入账号登录页
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public interface LoginCallback {
        /**
         * @param authCode 一键登录的授权码，交给 UserApi 登录
         */
        void onResult(String authCode);
    }
}
