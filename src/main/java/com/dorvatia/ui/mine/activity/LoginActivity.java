/*
 * Signs the user in by SMS code, by account and password, or through a third-party platform; each
 * successful path saves the returned token in app settings, posts a login-success EventMessage and
 * closes the screen. Password login goes through a local web page: submitLogin queues the typed
 * password on PsdHandler, which passes it to the page's putPsdFromApp script, and the page calls
 * PsdJsBridge.jsMethod with the value that loginWithPassword then sends. FormValidator ties the
 * login button to the two fields of the current mode and is rebound on each mode switch.
 * Third-party login authorizes through the share SDK, then either signs in or opens
 * BindPhoneActivity when the server reports the account as unbound.
 */
package com.dorvatia.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.RestApiCode;
import com.dorvatia.model.ThirdPartyBean;
import com.dorvatia.widget.WebViewActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.webview.SimpleWebView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

import event.EventMessage;

import countdown.CountdownTimer;
import app.util.PhoneUtils;

import org.json.JSONObject;

import support.ActivityNavigator;

import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.api.ApiUrls;

import app.api.UserApi;

import app.validate.FormValidator;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_getCode)
    public TextView tvGetCode;
    @BindView(R.id.btn_login)
    public Button btn_login;
    @BindView(R.id.img_server)
    public ImageView img_server;
    @BindView(R.id.et_userNumber)
    public EditText etUserNumber;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_otherLoginHint)
    public TextView tvOtherLoginHint;
    @BindView(R.id.tv_otherLoginStyle)
    public TextView tvOtherLoginStyle;
    @BindView(R.id.ll_codeLogin)
    public LinearLayout llCodeLogin;
    @BindView(R.id.ll_passwordLogin)
    public LinearLayout llPasswordLogin;
    @BindView(R.id.tv_qh)
    public TextView tvQh;
    /**
     * Created anew for each successful SMS request and cancelled in onDestroy.
     */
    public CountdownTimer countdownTimer;
    /**
     * Toggled by the img_server checkbox; submitLogin and authorizeThirdParty both stop with a
     * toast while it is false.
     */
    public Boolean agreedToTerms = false;
    /**
     * Set just before authorizeThirdParty runs, so its label becomes the third type sent to the
     * server for that platform.
     */
    public PageType loginType = PageType.微信登录;
    /**
     * Starts true, matching the code-mode fields that initView binds to the validator.
     */
    public Boolean isCodeLogin = true;

    @BindView(R.id.simpleWebView)
    public SimpleWebView mWebView;

    public FormValidator formValidator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
        // The validator is first bound to the phone and code fields because the screen opens in
        // code mode; toggleLoginMode rebinds it.
        formValidator = new FormValidator(btn_login, false);
        formValidator.bind(etPhone, etCode);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();
                // The colour only changes while the field is non-empty. For example, an
                // 11-character number turns the label to the channel colour, deleting one digit
                // turns it grey, and clearing the field leaves it grey.
                if (StringUtils.isNotEmpty(phone)) {
                    if (phone.length() == 11) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_channel));
                    } else tvGetCode.setTextColor(getResources().getColor(R.color.color_999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initData() {
        setupWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share SDK can finish an authorization that returned from
        // the platform's app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_close, R.id.tv_qh, R.id.tv_getCode, R.id.btn_login, R.id.service_conditions,
            R.id.privacy_conditions, R.id.tv_chinaMobile_conditions, R.id.img_wechatLogin, R.id.img_qqLogin,
            R.id.img_sinaLogin, R.id.tv_otherLoginStyle, R.id.img_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.img_close:
                finish();
                break;
            //选择登录服务协议
            case R.id.img_server:
                agreedToTerms = !agreedToTerms;
                img_server.setSelected(agreedToTerms);
                break;
            //请求验证码
            case R.id.tv_getCode:
                // An empty number returns silently; a short or invalid one shows a toast; only a
                // number passing all three checks requests a code.
                if (StringUtils.isEmptyString(getPhoneText())) return;
                if (getPhoneText().length() < 11) {
                    ToastUtils.showToast("请输入正确的手机号码");
                    return;
                }
                if (!PhoneUtils.isValidPhone(getPhoneText())) {
                    ToastUtils.showToast("请输入正确的手机号码");
                    return;
                }
                requestSmsCode();
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            //切换登录模式
            case R.id.tv_otherLoginStyle:
                toggleLoginMode();
                break;
            //QQ登录
            case R.id.img_qqLogin:
                if (UMShareAPI.get(LoginActivity.this).isInstall(this, SHARE_MEDIA.QQ)) {
                    loginType = PageType.QQ登录;
                    authorizeThirdParty(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast("请先安装QQ客户端");
                }
                break;
            //sina登录
            case R.id.img_sinaLogin:
                if (UMShareAPI.get(LoginActivity.this).isInstall(this, SHARE_MEDIA.SINA)) {
                    loginType = PageType.微博登录;
                    authorizeThirdParty(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast("请先安装微博客户端");
                }
                break;
            //微信登录
            case R.id.img_wechatLogin:
                if (UMShareAPI.get(LoginActivity.this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    loginType = PageType.微信登录;
                    authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast("请先安装微信客户端");
                }
                break;
            //协议
            case R.id.service_conditions:
                WebViewActivity.start(activity, "用户协议", ApiUrls.AGREEMENT_URL, true);
                break;
            //隐私政策
            case R.id.privacy_conditions:
                WebViewActivity.start(activity, "隐私政策", ApiUrls.PRIVACY_URL, true);
                break;
            //中国移动认证服务条款
            case R.id.tv_chinaMobile_conditions:
                WebViewActivity.start(activity, "中国移动认证服务条款", "https:baidu.com", true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it stops updating the code label after the screen is gone, and
        // the SDK is released along with it.
        if (countdownTimer != null) countdownTimer.cancel();
        formValidator.reset();
        UMShareAPI.get(this).release();
    }

    //短信登录/密码登录切换
    public final void toggleLoginMode() {
        // The validator is reset before rebinding, so the hidden mode's fields no longer control
        // the login button.
        isCodeLogin = !isCodeLogin;
        tvOtherLoginHint.setText(isCodeLogin ? "手机号登录" : "账号登录");
        btn_login.setText(isCodeLogin ? "验证登录" : "立即登录");

        llCodeLogin.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
        llPasswordLogin.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
        formValidator.reset();
        if (isCodeLogin) formValidator.bind(etPhone, etCode);
        else {
            formValidator.bind(etUserNumber, etPassword);
        }
    }

    //请求验证码
    public final void requestSmsCode() {
        new UserApi(activity, response -> {
            // The response can arrive after the screen has closed, so views are left alone in that
            // case.
            if (isDestroyed)
                return;
            // The countdown starts only after the server accepts the request; on failure the
            // server's message is shown and the button stays usable.
            if (HttpResultChecker.isSuccess(response)) startCountdown();
            else ToastUtils.showToast(response.message);

        }).sendSmsCode(getPhoneText(), 0, "", "");
    }

    //重置验证码框
    private void resetGetCodeButton() {
        if (isDestroyed)
            return;
        tvGetCode.setText("获取验证码");
        tvGetCode.setTextColor(getResources().getColor(R.color.color_channel));
    }

    //开始倒计时
    public final void startCountdown() {
        tvGetCode.setTextColor(getResources().getColor(R.color.color_channel));
        countdownTimer = new CountdownTimer(LoginActivity.this.tvGetCode, "获取验证码", "剩余", 60, 1);
        // When the countdown ends, resetGetCodeButton restores the label text and colour.
        countdownTimer.setOnFinishListener(this::resetGetCodeButton);
        countdownTimer.start();
    }

    //提交登录
    public final void submitLogin() {
        // The terms check covers both modes, before any request or message is made.
        if (!agreedToTerms) {
            ToastUtils.showToast("请先阅读并勾选《用户协议》《隐私政策》");
            return;
        }
        if (isCodeLogin) {
            // Only the success case is handled here, and a failed code login leaves the screen as
            // it is.
            new UserApi(activity, response -> {
                if (isDestroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    //把令牌保存到本地
                    String token = JsonHelper.getString(response.data, "JEECMS-Auth-Token");
                    AppContext.getInstance().getSettings().setToken(token);
                    EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
                    finish();
                }
            }).loginBySmsCode(getPhoneText(), getSmsCode());
        } else {
            // The password is not sent here. Message what 1 carries the plain text to PsdHandler,
            // and the login request is made later, when the page calls jsMethod.
            psdMsg = psdHandler.obtainMessage();
            psdMsg.what = 1;
            psdMsg.obj = getPasswordText();
            psdHandler.sendMessage(psdMsg);
        }
    }

    //账号登录
    public final void loginWithPassword(String password) {
        // Receives the value returned by the web page rather than the typed text, and sends it
        // with the account number read at the time of the call.
        new UserApi(activity, response -> {
            if (isDestroyed) return;
            if (HttpResultChecker.isSuccess(response)) {
                //把令牌保存到本地
                String token = JsonHelper.getString(response.data, "JEECMS-Auth-Token");
                AppContext.getInstance().getSettings().setToken(token);
                EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
                finish();
            }
        }).loginByAccount(getUserNumberText(), password);
    }

    //第三方授权
    public final void authorizeThirdParty(SHARE_MEDIA platform) {
        if (!agreedToTerms) {
            ToastUtils.showToast("请先阅读并勾选《用户协议》《隐私政策》");
            return;
        }

        // isNeedAuthOnGetUserInfo(true) is set on a fresh config before getPlatformInfo, so
        // requesting the user info goes through authorization first.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (isDestroyed) return;
                // Every callback below, except onStart, dismisses this loading indicator.
                showLoading();
                LogUtils.error("onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (isDestroyed) return;
                dismissLoading();
                LogUtils.error("onComplete 授权完成");
                //通过key，获取相关用户信息
                String openid = map.get("openid");
                String uid = map.get("uid");
                String unionid = map.get("unionid");
                String accessToken = map.get("access_token");
                String refreshToken = map.get("refresh_token");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                //保存第三方用户信息
                ThirdPartyBean thirdPartyBean = new ThirdPartyBean();
                // Only the map's uid, its access_token and the label of loginType are put into the
                // bean sent to the server.
                thirdPartyBean.setOpenId(uid);
                thirdPartyBean.setAccessToken(accessToken);
                thirdPartyBean.setThirdType(loginType.getLabel() + "");
                loginWithThirdParty(thirdPartyBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (isDestroyed) return;
                dismissLoading();
                LogUtils.error("onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (isDestroyed) return;
                dismissLoading();
                LogUtils.error("onCancel 授权取消");
            }
        });
    }

    //第三方授权登录
    public final void loginWithThirdParty(ThirdPartyBean thirdPartyBean) {
        new UserApi(activity, response -> {
            if (isDestroyed) return;//判断页面是否被销毁
            if (HttpResultChecker.isSuccess(response)) {
                //把令牌保存到本地
                String token = JsonHelper.getString(response.data, "JEECMS-Auth-Token");
                AppContext.getInstance().getSettings().setToken(token);
                EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
                finish();
            } else if (response.code.getValue() == RestApiCode.RestApi_notBind.getValue()) {
                //未绑定的用户需要前往绑定
                ActivityNavigator.startWithBean(activity, BindPhoneActivity.class, thirdPartyBean);
            }
        }).loginByThirdParty(thirdPartyBean.getOpenId(), thirdPartyBean.getThirdType(), thirdPartyBean.getAccessToken());
    }

    public final String getPhoneText() {
        // Each of these getters passes its field's text through StringUtils.removeSpaces before it
        // is used for checks or requests.
        return StringUtils.removeSpaces(etPhone.getText().toString());
    }

    public final String getPasswordText() {
        return StringUtils.removeSpaces(etPassword.getText().toString());
    }

    public final String getUserNumberText() {
        return StringUtils.removeSpaces(etUserNumber.getText().toString());
    }

    public final String getSmsCode() {
        return StringUtils.removeSpaces(etCode.getText().toString());
    }

    public final void setupWebView() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript must be on, because the page's putPsdFromApp function receives the password
        // and the page then calls back through the bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        //添加js桥梁,接收网页加密后的密码
        mWebView.addJavascriptInterface(new PsdJsBridge(), "getPsdFromWeb");
        mWebView.loadUrl("file:///android_asset/psd.html");
    }

    /**
     * Holds the most recent message built by submitLogin; a new one is obtained on each password
     * login.
     */
    public Message psdMsg = null;

    /**
     * Created while the activity is constructed, so its Handler uses the looper of the thread that
     * builds the activity.
     */
    public PsdHandler psdHandler = new PsdHandler(LoginActivity.this);

    //解决handler泄漏
    public static class PsdHandler extends Handler {
        public final WeakReference<LoginActivity> activityReference;

        public PsdHandler(LoginActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message still queued after the activity has been collected is dropped here.
            LoginActivity activity = activityReference.get();
            if (null == activity) {
                return;
            }
            if (msg.what == 1) {
                String pwd = (String) msg.obj;
                // JSONObject.quote turns the password into a quoted JavaScript string literal,
                // escaping any quotes or backslashes. For example, a"b becomes "a\"b", so it
                // cannot break out of the call.
                activity.mWebView.loadUrl("javascript:putPsdFromApp(" + JSONObject.quote(pwd) + ")");
            }
        }
    }

    /**
     * 接收网页加密后的密码并登录
     */
    public class PsdJsBridge {
        public PsdJsBridge() {}

        @JavascriptInterface
        public void jsMethod(String psdEncrypted) {
            loginWithPassword(psdEncrypted);
        }
    }
}
