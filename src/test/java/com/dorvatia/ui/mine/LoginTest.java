/*
 * Tests each way of signing in through LoginActivity, BindPhoneActivity, LoginHelper's one-click
 * gateway and FastLoginPopup, against the backend held in SERVER.store. The static helpers are
 * also shared with the other test classes in this package. type sets a field's text directly.
 * click taps a view and lets a frame pass. requestCode triggers an SMS code and reads it from the
 * server. settle waits real time, so a test can assert that nothing happened. A login counts only
 * when the stored token maps to the expected phone through signedIn. A successful login also has
 * to post a PageType.登录成功_刷新文旅号 event, which Events records.
 */
package com.dorvatia.ui.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorvatia.AppContext;
import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.ThirdPartyBean;
import com.dorvatia.pop.FastLoginPopup;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.mine.activity.BindPhoneActivity;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.mine.fragment.MineFragment;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiUrls;
import app.support.LoginHelper;
import event.EventMessage;
import function.enums.PageType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 登录: SMS code, password, third-party with phone binding, one-click; each against the backend stand-in. */
public class LoginTest extends AppTest {

    /** The text of the last toast (ToastUtils shows it in its own view). */

    static String token() {
        // The token the app saved in its settings; the tests treat an empty token as signed out.
        return AppContext.getInstance().getSettings().getToken();
    }

    static String signedIn() {
        // Looks up the stored token in the server's records to get the phone it belongs to; the
        // tests expect null when the server never issued that token.
        return SERVER.store.userOf(token());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the view, then lets a frame pass: ButterKnife takes the next tap only after its posted
     * reset runs, which waits behind the layout pass the tap may have asked for.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        advance(20);
    }

    /** Gives the server time to answer, for checks that nothing came of a request. */
    static void settle() {
        // This measures wall-clock time rather than the paused looper clock that advance moves, so
        // the server's reply has 400 ms to arrive.
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps 获取验证码 and waits for the server to send the code (the countdown starts then). */
    static String requestCode(Activity activity, String phone) {
        // Any earlier code for this phone is removed, so the wait below only ends on a newly sent
        // code.
        SERVER.store.smsCodes.remove(phone);
        click(activity, R.id.tv_getCode);
        // The wait also needs the button to show the "剩余" countdown, which starts only after the
        // server answers.
        waitFor(() -> SERVER.store.smsCodes.containsKey(phone) && text(activity, R.id.tv_getCode).startsWith("剩余"));
        return SERVER.store.smsCodes.get(phone);
    }

    public static class Events {
        /**
         * Records the type of every EventMessage posted while this object is registered, in the
         * order posted.
         */
        final List<PageType> types = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            types.add(message.getType());
        }
    }

    @Test
    public void codeLoginRefusesBadNumbersAndNeedsTheAgreementThenStoresTheToken() {
        LoginActivity login = launch(LoginActivity.class);
        // One number is too short and the other starts with 12; both must be refused before any
        // request is sent.
        for (String bad : new String[]{"1390000", "12900000303"}) {
            type(login, R.id.et_phone, bad);
            click(login, R.id.tv_getCode);
            assertEquals("请输入正确的手机号码", toast());
        }
        // The spaced input is accepted, and the code is stored under the digits alone, so spaces
        // are stripped before sending.
        type(login, R.id.et_phone, "139 0000 0303");
        String code = requestCode(login, "13900000303");
        assertTrue(SERVER.store.smsLog.contains("13900000303:" + code));
        assertFalse(login.findViewById(R.id.tv_getCode).isEnabled());
        // Sixty seconds later the countdown has ended, and the button is back to its starting
        // text.
        advance(60_000);
        assertEquals("获取验证码", text(login, R.id.tv_getCode));

        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        // The agreement box has not been ticked yet, so even the right code is refused.
        assertEquals("请先阅读并勾选《用户协议》《隐私政策》", toast());
        click(login, R.id.img_server);
        // Picks a wrong code that surely differs from the real one: "111111" if the real one
        // happens to be "000000".
        type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.btn_login);
        settle();
        assertFalse(login.isFinishing());

        Events events = new Events();
        // The subscriber is registered only around the successful login and removed in finally, so
        // it is not left on the default bus.
        EventBus.getDefault().register(events);
        try {
            type(login, R.id.et_code, code);
            click(login, R.id.btn_login);
            waitFor(login::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("13900000303", signedIn());
        assertTrue(events.types.contains(PageType.登录成功_刷新文旅号));

        click(login, R.id.service_conditions);
        assertEquals(ApiUrls.AGREEMENT_URL, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        click(login, R.id.privacy_conditions);
        assertEquals(ApiUrls.PRIVACY_URL, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void passwordLoginHandsThePasswordToThePageAndLogsInWithWhatThePageHandsBack() {
        LoginActivity login = launch(LoginActivity.class);
        // The password page is loaded when the activity launches.
        assertEquals("file:///android_asset/psd.html", shadowOf(login.mWebView).getLastLoadedUrl());
        click(login, R.id.tv_otherLoginStyle);
        assertEquals(View.VISIBLE, login.llPasswordLogin.getVisibility());
        click(login, R.id.img_server);
        type(login, R.id.et_userNumber, "13900000300");
        type(login, R.id.et_password, "abc\"12345");
        click(login, R.id.btn_login);
        settle();
        // The double quote in the password is escaped inside the JavaScript string literal, so the
        // page receives it intact.
        assertEquals("javascript:putPsdFromApp(\"abc\\\"12345\")", shadowOf(login.mWebView).getLastLoadedUrl());

        // The bridge object the page calls back through is fetched from the WebView and called as
        // the page would call it.
        LoginActivity.PsdJsBridge page = (LoginActivity.PsdJsBridge) shadowOf(login.mWebView).getJavascriptInterface("getPsdFromWeb");
        page.jsMethod("wrong-password");
        settle();
        // A password the server refuses leaves the login screen open.
        assertFalse(login.isFinishing());
        Events events = new Events();
        EventBus.getDefault().register(events);
        page.jsMethod("abc12345");
        waitFor(login::isFinishing);
        assertEquals("13900000300", signedIn());
        assertTrue(events.types.contains(PageType.登录成功_刷新文旅号));
    }

    @Test
    public void anUnknownThirdPartyAccountIsBoundToAPhoneThenLogsInByItself() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.img_wechatLogin);
        assertEquals("请先安装微信客户端", toast());

        // What the Umeng authorization hands on (its stand-in has no client app to sign in with).
        login.loginType = PageType.QQ登录;
        // An openId the server has never seen leads to the phone-binding screen instead of signing
        // in.
        login.loginWithThirdParty(new ThirdPartyBean("qq-open-304", "qq-token", "QQ"));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = (BindPhoneActivity) follow(login);
        // The third-party data is passed on to the binding screen.
        assertEquals("qq-open-304", bind.thirdPartyBean.getOpenId());

        click(bind, R.id.tv_getCode);
        // The phone number is checked before the code; each empty field gets its own prompt.
        assertEquals("请输入手机号", toast());
        type(bind, R.id.et_phone, "13900000304");
        String code = requestCode(bind, "13900000304");
        click(bind, R.id.btn_commit);
        assertEquals("请输入验证码", toast());
        type(bind, R.id.et_code, code);
        click(bind, R.id.btn_commit);
        waitFor(bind::isFinishing);
        assertEquals("13900000304", signedIn());
        // Binding signs in and also closes the login screen underneath.
        assertTrue(login.isFinishing());
        // The server keeps the openId on the user's QQName field.
        assertEquals("qq-open-304", SERVER.store.user("13900000304").optString("QQName"));

        AppContext.getInstance().getSettings().setToken("");
        LoginActivity again = launch(LoginActivity.class);
        // Once bound, the same openId signs straight in with no binding step.
        again.loginWithThirdParty(new ThirdPartyBean("qq-open-304", "qq-token", "QQ"));
        waitFor(again::isFinishing);
        assertEquals("13900000304", signedIn());
    }

    @Test
    public void oneClickLoginConfiguresTheAuthPageAndOnlyAGatewayTokenSignsIn() {
        // The privacy agreement is accepted first so that tapping tv_toLogin reaches the login
        // flow.
        AppContext.getInstance().getSettings().setPrivacyAgreed(true);
        MainActivity main = launch(MainActivity.class);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.tv_toLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tap configured the auth helper held by the LoginHelper singleton; the test inspects
        // its UI config and registered views directly.
        PhoneNumberAuthHelper auth = LoginHelper.getInstance().authHelper;
        assertEquals("本机号码一键登录", auth.authUIConfig.values.get("logBtnText"));
        // The "其他登录方式" custom view starts the login screen for a result with request code 1002.
        auth.registerViews.get("其他登录方式").customInterface.onClick(main);
        assertEquals(1002, shadowOf(main).getNextStartedActivityForResult().requestCode);

        // The callback is fed a token the gateway did not issue; nobody may be signed in
        // afterwards.
        LoginHelper.getInstance().callback.onResult("made-up-token");
        settle();
        assertNull(signedIn());
        LoginHelper.getInstance().callback.onResult("gw-token-302");
        // The wait ends once the Mine page shows a user name, which means the profile fetch after
        // login has finished.
        waitFor(() -> mine.tvUserName.getText().length() > 0);
        assertEquals("13900000302", signedIn());
        assertEquals("用户0302", mine.tvUserName.getText().toString());
        assertEquals("13900000302", AppContext.getInstance().getSettings().getUserBean().getTelPhone());

        FastLoginPopup popup = new FastLoginPopup(main, "13900000302");
        new XPopup.Builder(main).asCustom(popup).show();
        // The popup masks the middle four digits of the phone.
        assertEquals("139****0302", popup.phoneText.getText().toString());
        popup.privacyConditionsText.performClick();
        assertEquals(ApiUrls.PRIVACY_URL, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        popup.otherLoginText.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Choosing another login method dismisses the popup, so its view is detached.
        assertNull(popup.getParent());
    }
}
