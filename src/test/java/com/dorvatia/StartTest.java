/*
 * Drives the app's start-up screens under Robolectric against the shared server of AppTest and
 * checks what each stage stores and which screen it queues next. The startLauncher helper builds
 * the launcher, waits with the clock paused until the settings hold every value the launcher's
 * replies write, then shows it and lets its fade finish; most tests start there. Later screens are
 * mostly judged by peeking at the next started intent, not by launching them. The guide and
 * welcome tests build their activities directly, the welcome one with the same extras the launcher
 * passes.
 */
package com.dorvatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvatia.ui.GuideActivity;
import com.dorvatia.ui.LauncherActivity;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.WelcomeActivity;
import com.dorvatia.widget.CustomWebViewActivity;
import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import config.AppSettings;
import function.widget.CircleIndicator;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: AppContext, the launcher, the privacy popup, the guide and the welcome banner. */
public class StartTest extends AppTest {

    private AppSettings settings() {
        return AppContext.getInstance().getSettings();
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a later peek or getNextStartedActivity
     * on the same activity still sees it; null means nothing was started, which the refusal test
     * relies on.
     */
    private static Class<?> next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    /**
     * Expects an explicit intent: getComponent() must be non-null for the class name to be read.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates the launcher, lets its requests come back, then shows it: its 2.5 s fade runs on the
     * frames of a shown window, which Robolectric plays at once.
     */
    private LauncherActivity startLauncher() {
        // Only create() runs here, so the launcher's requests go out while its window is not yet
        // visible and its fade cannot start before their replies are in.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).create();
        LauncherActivity launcher = controller.get();
        // Each of the four values is written by a different reply, so all four must hold;
        // replies() keeps the choreographer paused meanwhile, so no frame runs before the window
        // is shown.
        replies(() -> !settings().getTabsJson().isEmpty() && !settings().getChannelsJson().isEmpty()
                && settings().isNewsFlashEnabled() && !launcher.bannerUrl.isEmpty());
        controller.start().resume().visible();
        // 2600 ms covers the 2.5 s fade with 100 ms to spare (2600 − 2500 = 100).
        advance(2600);
        return launcher;
    }

    /**
     * Checks what AppContext sets up by itself: OkGo bound to the app, the platform media player,
     * no playback on mobile data, the bundled font, and that "monospace" no longer resolves to the
     * platform's MONOSPACE typeface.
     */
    @Test
    public void appContextBringsUpItsLibrariesAndStartsShareOnlyAfterPrivacyIsAgreed() throws Exception {
        AppContext app = AppContext.getInstance();
        assertSame(app, OkGo.getInstance().getContext());
        assertTrue(VideoViewManager.getConfig().mPlayerFactory instanceof AndroidMediaPlayerFactory);
        assertFalse(VideoViewManager.getConfig().mPlayOnMobileNetwork);
        assertNotNull(app.getAssets().open("HarmonyOS_Sans_SC_Regular.ttf"));
        assertFalse(Typeface.MONOSPACE.equals(Typeface.create("monospace", Typeface.NORMAL)));

        // The static flag is cleared so the first initUmeng call is judged on its own: without
        // agreed privacy it must leave the flag false, and the same call after
        // setPrivacyAgreed(true) sets it.
        UMConfigure.initialized = false;
        app.initUmeng();
        assertFalse(UMConfigure.initialized);
        settings().setPrivacyAgreed(true);
        app.initUmeng();
        assertTrue(UMConfigure.initialized);
        assertEquals("com.peopletripapp.fileprovider", PlatformConfig.weixinFileProvider);
    }

    @Test
    public void launcherStoresWhatTheServerSendsAndFirstRunShowsThePrivacyPopup() throws Exception {
        LauncherActivity launcher = startLauncher();
        JSONObject tabs = new JSONObject(settings().getTabsJson());
        // The tabs JSON is an object whose "bottom" array lists the bottom tab titles in order.
        assertEquals("资讯", tabs.getJSONArray("bottom").getString(0));
        assertEquals(3, new JSONObject(settings().getChannelsJson()).getJSONArray("list").length());
        assertTrue(settings().isNewsFlashEnabled());
        assertTrue(launcher.bannerUrl.endsWith("/image/open-banner.png"));

        View agree = launcher.findViewById(R.id.tv_agree);
        assertTrue(agree.isShown());
        // texts() lists visible texts in layout order, so index 1 is the second text shown on the
        // launcher.
        assertTrue(texts(launcher).get(1).contains("《隐私政策》"));
        // Agreeing stores the flag, runs the Umeng start guarded by it, queues GuideActivity and
        // finishes the launcher.
        agree.performClick();
        assertTrue(settings().isAgreedPrivacy());
        assertTrue(UMConfigure.initialized);
        assertEquals(GuideActivity.class, next(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void refusingPrivacyClosesTheLauncherAndOpensNothing() {
        LauncherActivity launcher = startLauncher();
        launcher.findViewById(R.id.tv_notUse).performClick();
        assertFalse(settings().isAgreedPrivacy());
        assertTrue(launcher.isFinishing());
        assertNull(next(launcher));
        // A null lookup shows the popup's views were removed from the launcher's tree.
        assertNull(launcher.findViewById(R.id.tv_agree));
    }

    @Test
    public void agreedStartsGoToTheGuideOnANewVersionThenToTheBannerOrTheMainScreen() throws Exception {
        // Privacy agreed but the guide not yet finished: the start still goes to the guide.
        settings().setPrivacyAgreed(true);
        assertEquals(GuideActivity.class, next(startLauncher()));

        settings().setGuideFinished();
        LauncherActivity launcher = startLauncher();
        // getNextStartedActivity is used here, not peek, because the intent's extras are read as
        // well as its class.
        Intent welcome = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomeActivity.class, classOf(welcome));
        assertEquals(launcher.bannerUrl, welcome.getStringExtra("keyword1"));
        assertEquals(launcher.linkUrl, welcome.getStringExtra("keyword2"));

        // The banner object is shared by the server, so the blanked URL is put back in finally to
        // keep later tests' banners intact.
        JSONObject banner = SERVER.store.object("openBanner");
        String url = banner.getString("bannerUrl");
        banner.put("bannerUrl", "");
        try {
            // startLauncher cannot be used here: its condition waits for a non-empty bannerUrl,
            // which never holds while the server sends an empty one; advance(1000) instead gives
            // the replies time to land.
            ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).create();
            advance(1000);
            controller.start().resume().visible();
            advance(2600);
            assertEquals(MainActivity.class, next(controller.get()));
        } finally {
            banner.put("bannerUrl", url);
        }
    }

    @Test
    public void guideShowsThreePagesAndSkipOrEnterStoresTheVersionAndOpensMain() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        CircleIndicator indicator = guide.findViewById(R.id.circleIndicator);
        assertEquals(3, indicator.getChildCount());
        // The guide has not stored the version yet, so the app still reports a new version.
        assertTrue(AppContext.getInstance().hasNewVersion());

        // Index 2 is the last of the three pages; advance(600) lets the page change settle before
        // the enter button's visibility is read.
        pager.setCurrentItem(2);
        advance(600);
        View enter = guide.findViewById(R.id.btn_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Entering stores the current version, so hasNewVersion turns false and MainActivity is
        // queued.
        assertFalse(AppContext.getInstance().hasNewVersion());
        assertEquals(MainActivity.class, next(guide));

        GuideActivity again = launch(GuideActivity.class);
        again.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class, next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void welcomeCountsDownToMainAndItsBannerOpensTheLink() {
        // keyword1 carries the banner image URL and keyword2 the link, matching what the launcher
        // passes.
        Intent intent = new Intent(AppContext.getInstance(), WelcomeActivity.class)
                .putExtra("keyword1", SERVER.baseUrl() + "/image/open-banner.png")
                .putExtra("keyword2", SERVER.baseUrl() + "/page/open-banner.html");
        WelcomeActivity welcome = org.robolectric.Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();

        // Tapping the banner asks for confirmation first; only tv_sure opens the link in
        // CustomWebViewActivity.
        welcome.img_launch.performClick();
        TextView sure = welcome.findViewById(R.id.tv_sure);
        assertTrue(sure.isShown());
        sure.performClick();
        Intent link = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class, classOf(link));
        assertEquals(SERVER.baseUrl() + "/page/open-banner.html", link.getStringExtra("url"));

        // Tapping the countdown skips it; advance(100) runs the posted start of MainActivity.
        welcome.countDownView.performClick();
        advance(100);
        assertEquals(MainActivity.class, next(welcome));
        assertTrue(welcome.isFinishing());

        WelcomeActivity waiting = org.robolectric.Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // Left alone, the countdown runs out within 6 s and opens MainActivity by itself.
        advance(6000);
        assertEquals(MainActivity.class, next(waiting));
    }
}
