/*
 * Settings screen that shows cache size, app version and, for a logged-in user, the account rows
 * and logout entry. Each tap becomes navigation, an update check, cache clearing or logout. Cache
 * clearing shows a loading dialog and clears the cache. After a fixed 2-second delay on
 * delayHandler it dismisses the dialog and refreshes the size, and onDestroy drops that pending
 * callback. Logout asks for confirmation in a popup, sends the request with the current token,
 * then blanks the stored token, posts an EventBus event and closes the screen.
 */
package com.dorvatia.ui.mine;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.pop.LoginOutPopup;
import com.dorvatia.ui.mine.activity.AboutActivity;
import com.dorvatia.ui.mine.activity.PersonalInfoationActivity;
import com.dorvatia.widget.WebViewActivity;

import app.api.ApiUrls;
import app.api.UserApi;
import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import com.lxj.xpopup.XPopup;
import event.EventMessage;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.support.AppUpdateChecker;
import app.util.DeviceUtils;
import app.util.CacheManager;
import app.util.DialogUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.enums.PageType;

public class SetActivity extends BaseActivity {
    @BindView(R.id.ll_login)
    public LinearLayout llLogin;
    @BindView(R.id.tv_loginOut)
    public TextView tvLoginOut;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    /**
     * Created by the first cache clear and reused by later ones. It is null when nothing has been
     * scheduled or after onDestroy.
     */
    public Handler delayHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initView() {
        tvClear.setText(getCacheSize());
        tvVersion.setText(String.format("v%s", DeviceUtils.getVersionName(this)));
        // Both login-only rows follow the same flag, so they are shown or hidden together.
        if (AppContext.getInstance().isLoggedIn()) {
            llLogin.setVisibility(View.VISIBLE);
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            llLogin.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback stops onCacheCleared from touching views after the
        // screen is gone.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_userAgreement, R.id.tv_version, R.id.img_back,R.id.rl_version,
            R.id.tv_privacy, R.id.tv_loginOut, R.id.tv_clear, R.id.tv_safe, R.id.tv_update, R.id.tv_about,R.id.rl_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_about:
                ActivityNavigator.start(activity, AboutActivity.class);
                break;
            case R.id.tv_safe:
                ActivityNavigator.start(activity, AccountSafeActivity.class);
                break;
            case R.id.tv_privacy:
                WebViewActivity.start(activity, "隐私政策", ApiUrls.PRIVACY_URL, true);
                break;
            case R.id.tv_userAgreement:
                WebViewActivity.start(activity, "用户协议", ApiUrls.AGREEMENT_URL, true);
                break;
            // The version row and its text both start the same update check.
            case R.id.rl_version:
            case R.id.tv_version:
                AppUpdateChecker.getInstance().checkUpdate(activity, true);
                break;
            case R.id.tv_update:
                ActivityNavigator.start(activity, PersonalInfoationActivity.class);
                break;
            case R.id.tv_loginOut:
                // The popup appears only while logged in, and requestLogout runs only after the
                // user confirms.
                if (AppContext.getInstance().isLoggedIn()) {
                    new XPopup.Builder(activity).asCustom(new LoginOutPopup(activity, new LoginOutPopup.LogoutListener() {
                        @Override
                        public void onConfirm() {
                            requestLogout();
                        }
                    })).show();
                }
                break;
            case R.id.tv_clear:
            case R.id.rl_clear:
                clearCache();
                break;

        }
    }


    public final void clearCache() {
        final Dialog dialog = DialogUtils.createLoadingDialogWithText(activity, getString(R.string.setting_clear_cache_ing));
        dialog.show();
        CacheManager.getInstance().clear();
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        // Example: two taps within 2 s show two dialogs and queue two callbacks, each dismissing
        // its own dialog and refreshing the size.
        delayHandler.postDelayed(() -> onCacheCleared(dialog), 2000);

    }

    public final String getCacheSize() {
        return CacheManager.getInstance().getSize();
    }


    private void onCacheCleared(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        tvClear.setText(getCacheSize());
        ToastUtils.showToast(getString(R.string.setting_clear_cache));
    }

    /**
     * Called right after the logout request is issued, not from its reply.
     */
    public final void clearLoginState() {
        // 清除登录数据
        AppContext.getInstance().getSettings().setToken("");
        // 通知刷新文旅号列表
        EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
        finish();
    }

    // 调接口登出
    public final void requestLogout() {
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // The return value is discarded, so local logout goes ahead whatever the server
                // answers.
                HttpResultChecker.isSuccess(result);
            }
        });
        // The token is read for the request before clearLoginState blanks it; swapping the two
        // lines would send an empty token.
        api.logout(AppContext.getInstance().getSettings().getToken());
        // 清除登录数据
        clearLoginState();
    }

}
