/*
 * Tests SetActivity: the cache size label and clearing it, the privacy and agreement links, the
 * about page, the update dialog (from the server and from AppUpdateChecker fed hand-built beans),
 * and logout. popup finds dialogs by taking the last child of the activity's content view, and
 * returns it only when it is an XPopup BasePopupView.
 */
package com.dorvatia.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvatia.AppContext;
import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.AppUpdateBean;
import com.dorvatia.model.UserBean;
import com.lxj.xpopup.core.BasePopupView;
import com.dorvatia.ui.mine.activity.AboutActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import app.api.ApiUrls;
import app.support.AppUpdateChecker;
import app.util.JsonHelper;

import static com.dorvatia.ui.mine.LoginTest.click;
import static com.dorvatia.ui.mine.LoginTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置: cache, pages, about, the update check and logout. */
public class SetTest extends AppTest {

    /** The popup shown over the activity, or null. */
    private static View popup(Activity activity) {
        // Returns null both when no popup is shown and when the last child is some other view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? last : null;
    }

    private static String popupText(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheIsMeasuredAndClearedAndThePagesOpen() throws Exception {
        // Writes 2048 bytes into the cache dir, so the label reads 2.0KB (2048 / 1024). This
        // expects nothing else in the cache.
        try (FileOutputStream out = new FileOutputStream(new File(AppContext.getInstance().getCacheDir(), "c.bin"))) {
            out.write(new byte[2048]);
        }
        SetActivity set = launch(SetActivity.class);
        assertEquals("2.0KB", text(set, R.id.tv_clear));
        // No user is signed in here, so the logout button is GONE.
        assertEquals(View.GONE, set.tvLoginOut.getVisibility());
        click(set, R.id.rl_clear);
        // advance(2000) passes before the label is expected to read 0.0KB.
        advance(2000);
        assertEquals("0.0KB", text(set, R.id.tv_clear));
        assertEquals("缓存已清除", toast());

        click(set, R.id.tv_privacy);
        assertEquals(ApiUrls.PRIVACY_URL, shadowOf(set).getNextStartedActivity().getStringExtra("url"));
        click(set, R.id.tv_userAgreement);
        assertEquals(ApiUrls.AGREEMENT_URL, shadowOf(set).getNextStartedActivity().getStringExtra("url"));

        click(set, R.id.tv_about);
        AboutActivity about = (AboutActivity) follow(set);
        assertEquals("当前版本1.0.0", text(about, R.id.tv_version));
        // The about text arrives after the screen opens and starts with eight spaces.
        waitFor(() -> text(about, R.id.tv_about).startsWith("        本应用"));
    }

    @Test
    public void theUpdateCheckOffersTheServersNewerVersionAndOpensItsDownload() throws Exception {
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.rl_version);
        waitFor(() -> popup(set) != null);
        View pop = popup(set);
        // The server's update shows its version in parentheses and a visible close button.
        // tv_compulsory then opens the download URL with ACTION_VIEW.
        assertEquals("(1.1.0.2)", popupText(pop, R.id.tv_version));
        assertTrue(popupText(pop, R.id.tv_content).startsWith("1. 新增一键登录"));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.img_close).getVisibility());
        pop.findViewById(R.id.tv_compulsory).performClick();
        Intent download = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(SERVER.baseUrl() + "/download/dorvatia-1.1.0.apk", download.getDataString());

        SetActivity again = launch(SetActivity.class);
        AppUpdateChecker checker = AppUpdateChecker.getInstance();
        // Beans are fed straight to the checker. Status 0 gives one toast. Status 2 with
        // versionCode 1 gives another toast and no popup. versionCode 3 opens a popup with no
        // close button and 暂无 as content, and its update button then gives the error toast for
        // downUrl ''.
        checker.showUpdateDialog(again, bean("{status: 0, versionCode: 9}"), true);
        assertEquals("暂无更新版本", toast());
        checker.showUpdateDialog(again, bean("{status: 2, versionCode: 1}"), true);
        assertEquals("您已经是最新版本了", toast());
        assertNull(popup(again));
        checker.showUpdateDialog(again, bean("{status: 2, versionCode: 3, version: '2.0', downUrl: ''}"), true);
        assertEquals(View.GONE, popup(again).findViewById(R.id.img_close).getVisibility());
        assertEquals("暂无", popupText(popup(again), R.id.tv_content));
        popup(again).findViewById(R.id.tv_compulsory).performClick();
        assertEquals("更新数据有误", toast());
    }

    /**
     * org.json accepts the unquoted keys and single-quoted values used in these bean strings.
     */
    private static AppUpdateBean bean(String json) throws Exception {
        return JsonHelper.fromJsonObject(new JSONObject(json), AppUpdateBean.class);
    }

    @Test
    public void logoutAsksWithTheMaskedPhoneThenEndsTheSessionOnTheServerToo() {
        // loginAs returns the session token, kept so the server side can be checked after logout.
        // The saved UserBean holds just the phone, which is all the masked prompt needs: first
        // three digits, four stars, last four.
        String old = loginAs("13900000301");
        UserBean user = new UserBean();
        user.setTelPhone("13900000301");
        AppContext.getInstance().getSettings().saveUserInfo(user);
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.tv_loginOut);
        View pop = popup(set);
        assertEquals("您确认要退出139****0301登录吗？", popupText(pop, R.id.tv_phone));
        pop.findViewById(R.id.tv_sure).performClick();
        assertTrue(set.isFinishing());
        // The app's own token is cleared at once. The server ending the session is awaited
        // separately.
        assertEquals("", token());
        assertEquals("退出成功", toast());
        waitFor(() -> SERVER.store.userOf(old) == null);
    }
}
