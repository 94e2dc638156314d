/*
 * Exercises the account-and-security screens against the backend held in SERVER.store: each test
 * signs a phone in through loginAs, opens AccountSafeActivity, and drives the screens it starts.
 * The tests then check both the UI and the server's records. The taps, typing and code requests
 * come from LoginTest's static helpers, so their frame and wait rules hold here too. A phone
 * change runs through CheckCodeActivity and then CheckNewPhoneActivity. Setting a password runs
 * through CheckCodeActivity and then ResetPswActivity. Each test uses its own phone so that server
 * records from one test do not affect another.
 */
package com.dorvatia.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.dorvatia.AppContext;
import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.ThirdPartyBean;
import com.dorvatia.ui.mine.activity.LoginActivity;

import org.junit.Test;

import function.enums.PageType;

import static com.dorvatia.ui.mine.LoginTest.click;
import static com.dorvatia.ui.mine.LoginTest.requestCode;
import static com.dorvatia.ui.mine.LoginTest.settle;
import static com.dorvatia.ui.mine.LoginTest.signedIn;
import static com.dorvatia.ui.mine.LoginTest.token;
import static com.dorvatia.ui.mine.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账号与安全: the user from the server, third-party binding, changing the phone, the password, cancelling the account. */
public class AccountTest extends AppTest {

    /**
     * Signs in and opens the screen, then waits until the bound-phone row shows the number's last
     * four digits: for "13900000300", substring(7) is "0300". This proves the user has come back
     * from the server before any test reads it.
     */
    private AccountSafeActivity openAccountSafe(String phone) {
        loginAs(phone);
        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        waitFor(() -> text(safe, R.id.tv_bindPhone).endsWith(phone.substring(7)));
        return safe;
    }

    /** Confirms the PublicPop the row opens and returns the screen it starts. */
    private Activity confirm(Activity from, int row) {
        click(from, row);
        click(from, R.id.tv_sure);
        // follow returns the activity the confirmation started, so callers can cast it to the
        // screen they expect.
        return follow(from);
    }

    @Test
    public void showsTheServersUserAndBindsAThirdPartyAccount() {
        AccountSafeActivity safe = openAccountSafe("13900000300");
        assertEquals("风的微信", text(safe, R.id.tv_bind_weChat));
        // The user bean stored in settings must hold the server's phone, which shows the screen
        // saved what it fetched and did not only display it.
        assertEquals("13900000300", AppContext.getInstance().getSettings().getUserBean().getTelPhone());
        click(safe, R.id.rl_bind_weChat);
        assertEquals("您已绑定微信账号", toast());
        click(safe, R.id.rl_bind_qq);
        assertEquals("请先安装QQ客户端", toast());

        // What the Umeng authorization hands on (its stand-in has no client app to sign in with).
        safe.resultPageType = PageType.QQ登录;
        ThirdPartyBean qq = new ThirdPartyBean();
        qq.setNickname("风的QQ");
        qq.setOpenId("qq-open-300");
        safe.bindThirdParty(qq);
        waitFor(() -> "风的QQ".equals(safe.qqName));
        assertEquals("风的QQ", text(safe, R.id.tv_bind_qq));
        click(safe, R.id.rl_bind_qq);
        assertEquals("您已绑定QQ账号", toast());
    }

    @Test
    public void changingThePhoneChecksTheOldNumberThenMovesTheAccount() {
        AccountSafeActivity safe = openAccountSafe("13900000306");
        CheckCodeActivity check = (CheckCodeActivity) confirm(safe, R.id.rl_bindPhone);
        // The keyword extra carries the PageType value that tells CheckCodeActivity it is
        // verifying the old number for a rebind.
        assertEquals(PageType.换绑.getValue(), check.getIntent().getIntExtra("keyword", 0));
        assertEquals("139****0306", text(check, R.id.tv_phone));
        click(check, R.id.btn_next);
        assertEquals("请输入验证码", toast());
        String code = requestCode(check, "13900000306");
        // A wrong code (the real code with "x" in front) must start nothing; settle waits long
        // enough for the server's refusal to arrive.
        type(check, R.id.et_code, "x" + code);
        click(check, R.id.btn_next);
        settle();
        assertNull(shadowOf(check).peekNextStartedActivity());
        type(check, R.id.et_code, code);
        click(check, R.id.btn_next);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);

        CheckNewPhoneActivity next = (CheckNewPhoneActivity) follow(check);
        click(next, R.id.tv_getCode);
        assertEquals("请输入新手机号", toast());
        type(next, R.id.et_phone, "13900000307");
        type(next, R.id.et_code, requestCode(next, "13900000307"));
        click(next, R.id.btn_next);
        waitFor(next::isFinishing);
        assertEquals("手机号更换成功", toast());
        // Success closes both steps of the flow, not only the last screen.
        assertTrue(check.isFinishing());
        assertEquals("13900000307", signedIn());
        // The account has moved to the new number rather than being copied, so no user is left
        // under the old key.
        assertFalse(SERVER.store.users.containsKey("13900000306"));
    }

    @Test
    public void settingThePasswordFollowsItsRulesAndTheNewOneLogsIn() {
        AccountSafeActivity safe = openAccountSafe("13900000308");
        CheckCodeActivity check = (CheckCodeActivity) confirm(safe, R.id.rl_setPassword);
        type(check, R.id.et_code, requestCode(check, "13900000308"));
        click(check, R.id.btn_next);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        ResetPswActivity reset = (ResetPswActivity) follow(check);

        // Each row holds the first password, the second password and the expected toast: seven
        // characters is too short, eight letters has only one kind of character, and two different
        // passwords do not match.
        String[][] refused = {{"abc1234", "", "请输入8-20位密码"}, {"abcdefgh", "", "密码为字母、数字、符号至少包含两种"},
                {"abcd1234", "abcd1235", "两次密码不一致"}};
        for (String[] c : refused) {
            type(reset, R.id.et_psw_1, c[0]);
            type(reset, R.id.et_psw_2, c[1]);
            click(reset, R.id.btn_next);
            assertEquals(c[2], toast());
        }
        // The last refused case left "abcd1234" in the first field, so only the second field needs
        // retyping here.
        type(reset, R.id.et_psw_2, "abcd1234");
        click(reset, R.id.btn_next);
        // The password goes to the web page as a quoted JavaScript call; the test then calls the
        // page's getPsdFromWeb bridge itself, as the page would, to hand the value back.
        assertEquals("javascript:putChangePwdFromApp(\"abcd1234\")", shadowOf(reset.mWebView).getLastLoadedUrl());
        ((ResetPswActivity.JsBridge) shadowOf(reset.mWebView).getJavascriptInterface("getPsdFromWeb")).jsMethod("abcd1234");
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", toast());

        // Clearing the token signs out, so the login that follows has to use the new password.
        AppContext.getInstance().getSettings().setToken("");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_userNumber, "13900000308");
        // loginWithPassword skips the web-page round trip that LoginTest covers, so it tests only
        // the server accepting the new password.
        login.loginWithPassword("abcd1234");
        waitFor(login::isFinishing);
        assertEquals("13900000308", signedIn());
    }

    @Test
    public void cancellingTheAccountEndsItOnTheServerAndHere() {
        AccountSafeActivity safe = openAccountSafe("13900000309");
        // The token is kept so the test can check that the server no longer maps it to any user.
        String old = token();
        click(safe, R.id.rl_unsubscribe);
        click(safe, R.id.tv_sure);
        waitFor(safe::isFinishing);
        assertEquals("", token());
        assertNull(SERVER.store.userOf(old));
        assertFalse(SERVER.store.users.containsKey("13900000309"));
    }

    @Test
    public void aTokenTheServerRefusesLogsOut() {
        // The server issued no such token, so the first request the screen makes should be
        // refused.
        AppContext.getInstance().getSettings().setToken("no-such-token");
        launch(AccountSafeActivity.class);
        waitFor(() -> token().isEmpty());
        assertEquals("登录已失效，请重新登录", toast());
        // The login screen is started from the application context, so the test reads it from
        // there rather than from the account screen.
        Intent next = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
