/*
 * Exercises MainActivity and its four tab fragments under Robolectric against the shared server.
 * Most tests reach the screen through startMain, the full first-run path of launcher, privacy
 * agreement and guide skip, which waits until the first two news pages and the report list have
 * rows. Helpers reach into the app's own fields (the fragments list, the pager adapter, the
 * navigation bar's children, the refresh layout's private flag) to find views. A click's effect is
 * read from the next started intent: its component class and its "keyword" extra. Logged-in state
 * comes from loginAs, called before the start so the app reads the token then.
 */
package com.dorvatia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppContext;
import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.NewsRecommendBean;
import com.dorvatia.ui.live.LivingActivity;
import com.dorvatia.ui.live.fragment.NewsLivingFragment;
import com.dorvatia.ui.mine.activity.CollectActivity;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.mine.fragment.MineFragment;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.NewsSpecailListActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.news.fragment.NewsLookFragment;
import com.dorvatia.ui.news.fragment.NewsLookSpecialFragment;
import com.dorvatia.ui.news.fragment.RecommendItemFragment;
import com.dorvatia.ui.search.activity.SearchActivity;
import com.dorvatia.widget.WebViewActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.stx.xhb.androidx.XBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppLifecycle;
import butterknife.internal.DebouncingOnClickListener;
import config.AppSettings;
import event.EventMessage;
import function.base.fragment.RefreshFragment;
import function.enums.PageType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its four tabs, reached from the program's start. Phones 1390000010x. */
public class MainTest extends AppTest {

    /** ButterKnife re-enables clicks from a post to the main looper, which a test that ends on a click never runs. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static AppSettings settings() {
        return AppContext.getInstance().getSettings();
    }

    /** A first run: the launcher's requests answered, privacy agreed, the guide skipped, the lists loaded. */
    private static MainActivity startMain() {
        // The wait covers the tabs, channels and flash-news flag but not the banner URL: a first
        // run goes through the guide, so the welcome screen and its banner are never reached.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).create();
        waitFor(() -> !settings().getTabsJson().isEmpty() && !settings().getChannelsJson().isEmpty() && settings().isNewsFlashEnabled());
        launcher.start().resume().visible();
        advance(2600);
        // Agreeing queues the guide; follow builds and shows it, and skip then queues
        // MainActivity, so the cast below holds.
        launcher.get().findViewById(R.id.tv_agree).performClick();
        Activity guide = follow(launcher.get());
        guide.findViewById(R.id.tv_skip).performClick();
        MainActivity main = (MainActivity) follow(guide);
        // Page 0 and page 1 of the news pager and the report tab load from separate requests, so
        // all three are awaited before any test reads rows.
        waitFor(() -> loaded(page(main, 0)) && loaded(page(main, 1)) && loaded(reports(main)));
        return main;
    }

    private static boolean loaded(RecommendItemFragment list) {
        // The adapter is null until the list's first reply is bound; a count above zero means rows
        // exist.
        return list.adapter != null && list.adapter.getItemCount() > 0;
    }

    /** A page of the 资讯 tab's channel pager. */
    private static RecommendItemFragment page(MainActivity main, int position) {
        // Fragment 0 is the news tab; its pager adapter's getItem gives the page fragment at that
        // position, 0 being 推荐 and 1 being 要闻 as the titles assert later.
        return (RecommendItemFragment) ((NewsLookFragment) main.fragments.get(0)).pagerAdapter.getItem(position);
    }

    /**
     * Fragment 1, the report tab, is itself a RecommendItemFragment.
     */
    private static RecommendItemFragment reports(MainActivity main) {
        return (RecommendItemFragment) main.fragments.get(1);
    }

    private static ViewGroup bottomTab(MainActivity main, int position) {
        // The navigation bar's child 1 holds the tab views; each tab is a group whose child 0 is
        // the icon ImageView and child 1 the title TextView, as icon() and the title check read
        // them.
        return (ViewGroup) ((ViewGroup) main.navigationBar.getChildAt(1)).getChildAt(position);
    }

    private static boolean loadMoreOn(RecommendItemFragment list) {
        // Reads SmartRefreshLayout's private mEnableLoadMore by reflection, so the field name must
        // match the library's.
        return ReflectionHelpers.getField(list.refreshLayout, "mEnableLoadMore");
    }

    /** The flash-news row of the 推荐 page, its two pages loaded. */
    private static View flashNews(RecommendItemFragment recommend) {
        // Position 4, the fifth row, is the flash-news row, as the news test asserts its content
        // type.
        View kx = row(recommend.recyclerView, 4);
        XBanner banner = kx.findViewById(R.id.news_xBanner_kx);
        // XBanner fills its adapter only after the flash-news reply; the wait asks for both pages,
        // then advance(50) lays them out before texts are read.
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
        advance(50);
        return kx;
    }

    private static Intent next(Activity from) {
        // Unlike peek, getNextStartedActivity removes the intent, so successive clicks are checked
        // one at a time and a null means nothing further was started.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpened(Activity from, Class<?> screen, int id) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing "keyword" extra fail the check for any real id.
        assertEquals(id, intent.getIntExtra("keyword", -1));
    }

    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        // Every item must be a NewsRecommendBean, or the cast throws.
        for (Object item : items) titles.add(((NewsRecommendBean) item).getTitle());
        return titles;
    }

    public static class Events {
        public final List<EventMessage> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            got.add(message);
        }
    }

    @Test
    public void theStartReachesMainWithItsFourTabsHotWordsAndTabSwitching() {
        MainActivity main = startMain();
        List<String> titles = new ArrayList<>();
        // Child 1 of each tab is its title, read in bar order.
        for (int i = 0; i < 4; i++) titles.add(((TextView) bottomTab(main, i).getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("资讯", "报告", "直播", "我的"), titles);
        // getCreatedFromResId gives the resource the drawable came from: the news tab starts
        // selected, the mine tab unselected.
        assertEquals(R.mipmap.ic_news_select, icon(main, 0));
        assertEquals(R.mipmap.ic_mine_normal, icon(main, 3));
        // The marquee holds the hot words from the server, in the order sent.
        assertEquals(Arrays.asList("春季旅游市场持续升温", "多地博物馆延长开放时间", "非遗展演周末开幕", "运河沿线的古桥"), main.marqueeView.items);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // tap() advances 50 ms after the click so ButterKnife's debounce is lifted before the
            // next tap.
            tap(bottomTab(main, 3));
            assertEquals(PageType.首页table切换, events.got.get(0).getType());
            assertNull(events.got.get(0).getData());
            assertEquals(View.GONE, main.searchBar.getVisibility());
            assertEquals(R.mipmap.ic_mine_select, icon(main, 3));
            assertFalse(main.fragments.get(3).isHidden());
            tap(bottomTab(main, 0));
            // Returning to the news tab posts a second switch event, this one carrying
            // "refreshBanner".
            assertEquals("refreshBanner", events.got.get(1).getData());
            assertEquals(View.VISIBLE, main.searchBar.getVisibility());
        } finally {
            // Unregistering in finally keeps this subscriber from receiving events when an
            // assertion fails mid-way.
            EventBus.getDefault().unregister(events);
        }
        // The search bar and the marquee both open SearchActivity; each next() call removes the
        // intent it checked.
        main.searchBar.performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
        main.marqueeView.performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private static int icon(MainActivity main, int tab) {
        return shadowOf(((ImageView) bottomTab(main, tab).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStoredTabWithALinkShowsItsTextAndAStoredListOfAnotherLengthIsIgnored() {
        settings().saveLauncherTab("{\"bottom\":[\"资讯\",\"洞察@@http://x.test/report\",\"直播\",\"我的\"]}");
        MainActivity main = launch(MainActivity.class);
        assertEquals("洞察", main.tabTitles[1]);
        assertEquals("http://x.test/report", main.tabUrl);

        // A list of two entries instead of four is ignored, so index 1 keeps its default title 报告.
        settings().saveLauncherTab("{\"bottom\":[\"资讯\",\"我的\"]}");
        assertEquals("报告", launch(MainActivity.class).tabTitles[1]);
    }

    /**
     * channle=2 opens VideoDetailActivity with channelId as keyword; a pause-to-resume cycle must
     * not open it again; an empty channelId opens nothing; channle=5 opens
     * InfoMationDetailActivity as a 专题详情 type.
     */
    @Test
    public void aDeepLinkOpensTheDetailItNames() {
        ActivityController<MainActivity> linked = deepLink("channle=2&channelId=104");
        assertOpened(linked.get(), VideoDetailActivity.class, 104);
        linked.pause().stop().start().resume();
        assertNull(next(linked.get()));
        assertNull(next(deepLink("channle=2&channelId=").get()));
        Intent special = next(deepLink("channle=5&channelId=117").get());
        assertEquals(InfoMationDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(117, special.getIntExtra("keyword", -1));
        assertEquals(PageType.专题详情.getValue(), special.getIntExtra("type", -1));
    }

    /** MainActivity opened by a link while the app is not running (a new process: no activity started yet). */
    private static ActivityController<MainActivity> deepLink(String query) {
        // AppLifecycle's singleton keeps its state across tests, so its application, started count
        // and listeners are cleared before each link.
        AppLifecycle.instance.application = null;
        AppLifecycle.instance.startedCount = 0;
        AppLifecycle.instance.listeners.clear();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dorvatia://app?" + query));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The first back press shows the exit tip and returns true without finishing. After 2100 ms
     * the window has lapsed, so the second press counts as a new first one, and a third press 1000
     * ms later falls inside the window and finishes.
     */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = launch(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals(main.getString(com.hzrc.foundation.R.string.back_exit_tips), ShadowToast.getTextOfLatestToast());
        advance(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        advance(1000);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newsTabShowsChannelsBannersFlashNewsTextAdsAndPages() {
        MainActivity main = startMain();
        NewsLookFragment news = (NewsLookFragment) main.fragments.get(0);
        // With a stored channel list the pager shows its channels in the order given, and the
        // specials page comes last at index 3.
        assertEquals(Arrays.asList("推荐", "要闻", "文旅", "专题"), news.pagerAdapter.titles);
        assertTrue(news.pagerAdapter.getItem(3) instanceof NewsLookSpecialFragment);
        RecommendItemFragment recommend = page(main, 0);
        assertEquals(2314, recommend.channelId);
        assertEquals(2315, page(main, 1).channelId);
        assertEquals(6, page(main, 1).adapter.getItemCount()); // 要闻: its own six, no flash news

        // The top banner fills after its own request; five pages are awaited before page 1's tip
        // text is read.
        waitFor(() -> news.newsXbanner.pages.size() == 5);
        assertEquals("非遗展演周末开幕", text(news.newsXbanner.pages.get(1), R.id.banner_tip));
        assertEquals(Arrays.asList("博物馆里的春天：馆藏花卉文物展开幕", "航拍大运河：千年水脉的新生", "运河沿线的古桥"), recommend.marqueeView.items);

        // 推荐 gathers its sibling channels, newest first, with the flash news fifth
        assertEquals(11, recommend.adapter.getItemCount());
        // The flash-news item sits at index 4 and is marked with the 快讯 label as its content type.
        assertEquals(PageType.快讯.getLabel(), ((NewsRecommendBean) recommend.adapter.items.get(4)).getContentType());
        assertEquals("新华网：春季旅游市场持续升温", text(flashNews(recommend), R.id.tv_one));

        // One load-more page adds two rows (11 to 13); state None means loading ended, and
        // load-more then turns off since no further page follows.
        recommend.refreshLayout.autoLoadMore();
        waitFor(() -> recommend.adapter.getItemCount() == 13 && recommend.refreshLayout.getState() == RefreshState.None);
        assertEquals("五一假期出游人次创新高", text(row(recommend.recyclerView, 12), R.id.item1_tv_title));
        assertFalse(loadMoreOn(recommend));
        // Refreshing reloads only the first page, back to 11 rows, and turns load-more on again.
        recommend.refreshLayout.autoRefresh();
        waitFor(() -> recommend.adapter.getItemCount() == 11);
        assertTrue(loadMoreOn(recommend));
    }

    @Test
    public void withoutAStoredChannelListTheNewsTabShowsTheDefaultChannels() {
        // An empty JSON object has no channel list, so the news tab falls back to its five default
        // channels with specials last at index 4.
        settings().saveChannelsJson("{}");
        NewsLookFragment news = (NewsLookFragment) launch(MainActivity.class).fragments.get(0);
        assertEquals(Arrays.asList("推荐", "出行", "视频", "文博", "专题"), news.pagerAdapter.titles);
        assertTrue(news.pagerAdapter.getItem(4) instanceof NewsLookSpecialFragment);
    }

    @Test
    public void newsItemsBannersAndSpecialsOpenTheirScreensByType() {
        MainActivity main = startMain();
        RecyclerView feed = page(main, 1).recyclerView;
        // rl_item1 and rl_item3 are the clickable roots of the two row layouts used here: a text
        // row opens the article detail, a video row the video detail.
        row(feed, 0).findViewById(R.id.rl_item1).performClick();
        assertOpened(main, InfoMationDetailActivity.class, 101);
        row(feed, 3).findViewById(R.id.rl_item3).performClick();
        assertOpened(main, VideoDetailActivity.class, 104);
        row(feed, 4).findViewById(R.id.rl_item1).performClick();
        // Row 4 of 要闻 carries a link and opens it with the page URL as its "url" extra.
        assertEquals(SERVER.baseUrl() + "/page/ad-coupon.html", next(main).getStringExtra("url"));

        RecommendItemFragment recommend = page(main, 0);
        // The flash-news row's second entry opens its article, and the more button below the
        // recommendations opens another.
        flashNews(recommend).findViewById(R.id.tv_two).performClick();
        assertOpened(main, InfoMationDetailActivity.class, 102);
        recommend.imgNewsMore.performClick();
        assertOpened(main, InfoMationDetailActivity.class, 107);

        NewsLookFragment news = (NewsLookFragment) main.fragments.get(0);
        waitFor(() -> news.newsXbanner.pages.size() == 5);
        // Banner pages 1 to 4 each open the screen of their type: video, special home, live room
        // and web page.
        news.newsXbanner.pages.get(1).performClick();
        assertOpened(main, VideoDetailActivity.class, 104);
        news.newsXbanner.pages.get(2).performClick();
        assertOpened(main, SpecailHomeActivity.class, 3001);
        news.newsXbanner.pages.get(3).performClick();
        assertOpened(main, LivingActivity.class, 201);
        news.newsXbanner.pages.get(4).performClick();
        assertEquals(WebViewActivity.class.getName(), next(main).getComponent().getClassName());

        // Page 3 of the news pager is the specials fragment; its two lists fill from separate
        // replies, hence the wait on both adapters.
        NewsLookSpecialFragment specials = (NewsLookSpecialFragment) news.pagerAdapter.getItem(3);
        waitFor(() -> specials.recyclerViewHot.getAdapter() != null && specials.recyclerViewCommend.getAdapter() != null);
        row(specials.recyclerViewCommend, 1).performClick();
        assertOpened(main, SpecailHomeActivity.class, 3002);
        // Each hot special row holds a nested list of its contents; tapping the first content
        // opens it as a 专题详情 type.
        RecyclerView contents = row(specials.recyclerViewHot, 0).findViewById(R.id.recyclerView_hot_child);
        row(contents, 0).performClick();
        Intent special = next(main);
        assertEquals(117, special.getIntExtra("keyword", -1));
        assertEquals(PageType.专题详情.getValue(), special.getIntExtra("type", -1));
        // tap() rather than performClick, since the earlier click in this test leaves
        // ButterKnife's debounce on until the looper runs.
        tap(specials.getView().findViewById(R.id.tv_more));
        assertEquals(NewsSpecailListActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void reportTabListsTheReportChannelAndRefreshShowsWhatTheServerHasNow() throws Exception {
        MainActivity main = startMain();
        tap(bottomTab(main, 1));
        RecommendItemFragment reports = reports(main);
        assertEquals(3191, reports.channelId);
        assertEquals(Arrays.asList("一季度文旅消费观察报告", "乡村旅游发展趋势报告", "博物馆参观人群画像报告", "夜间经济发展报告"),
                titles(reports.adapter.items));
        // The report list fits in one page, so load-more stays off.
        assertFalse(loadMoreOn(reports));

        // Adds an article for the report channel to the server's shared store; the refresh must
        // then show it first among five.
        JSONArray articles = SERVER.store.array("articles");
        articles.put(new JSONObject().put("id", 199).put("channelId", 3191).put("title", "新报告").put("contentType", "WT")
                .put("time", "2024-06-01 10:00"));
        try {
            reports.refreshLayout.autoRefresh();
            waitFor(() -> reports.adapter.getItemCount() == 5);
            assertEquals("新报告", titles(reports.adapter.items).get(0));
        } finally {
            // Removing the last element takes back exactly the article put above, leaving the
            // store as later tests expect.
            articles.remove(articles.length() - 1);
        }
    }

    @Test
    public void liveTabShowsLivesAndReplaysAndOpensThem() {
        MainActivity main = startMain();
        tap(bottomTab(main, 2));
        NewsLivingFragment live = (NewsLivingFragment) main.fragments.get(2);
        // The live tab shows replays in framContent first; the fragment is looked up there because
        // the tab swaps it.
        RefreshFragment<?> replays = (RefreshFragment<?>) live.getChildFragmentManager().findFragmentById(R.id.framContent);
        // The replay list and the banner fill from separate replies, so both are awaited before
        // counts are read.
        waitFor(() -> replays.adapter.getItemCount() == 2 && live.xbanner.getVisibility() == View.VISIBLE);
        assertEquals(3, live.xbanner.getViewPager().getAdapter().getCount());
        row(replays.recyclerView, 1).performClick();
        assertOpened(main, VideoDetailActivity.class, 108);

        // Switching to the live list replaces framContent's fragment, so it is looked up again.
        tap(live.tvLive);
        RefreshFragment<?> lives = (RefreshFragment<?>) live.getChildFragmentManager().findFragmentById(R.id.framContent);
        waitFor(() -> lives.adapter.getItemCount() == 3);
        // A started live shows how many have watched; one not yet started shows a placeholder text
        // instead.
        assertEquals("1280人看过", text(row(lives.recyclerView, 0), R.id.tv_lookNum));
        assertEquals("暂未开始", text(row(lives.recyclerView, 1), R.id.tv_lookNum));
        row(lives.recyclerView, 0).performClick();
        assertOpened(main, LivingActivity.class, 201);
    }

    @Test
    public void mineTabLoggedOutOffersLoginAndCallsTheServicePhone() {
        MainActivity main = startMain();
        tap(bottomTab(main, 3));
        MineFragment mine = (MineFragment) main.fragments.get(3);
        // Logged out: the login prompt shows, the user info block is gone and the follow count
        // shows a dash.
        assertEquals(View.VISIBLE, mine.tv_toLogin.getVisibility());
        assertEquals(View.GONE, mine.rl_userInfo.getVisibility());
        assertEquals("-", mine.tvFollow.getText().toString());
        // Collecting needs an account, so it opens the login screen instead.
        tap(mine.tvMineColloct);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        tap(mine.getView().findViewById(R.id.tv_service));
        // The call dialog exists only after the tap and its reply, so it is awaited before its
        // number is read.
        waitFor(() -> mine.callPhoneDialog != null);
        TextView phone = mine.callPhoneDialog.getContentView().findViewById(R.id.tv_phoneNumber);
        assertEquals(SERVER.store.seed.optString("servicePhone"), phone.getText().toString());
        // Tapping the number opens the dialer with a tel: URI of that number, not a direct call.
        phone.performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone.getText(), dial.getDataString());
    }

    @Test
    public void mineTabLoggedInShowsTheUserAndItsCountsAndOpensItsEntries() throws Exception {
        // loginAs puts the token in the settings before startMain, so the mine tab loads the user
        // at its start.
        loginAs("13900000101");
        // The user's signature and three follows are written into the server's store before the
        // start, so the first load shows them.
        SERVER.store.user("13900000101").put("culturalSignature", "看遍山河");
        SERVER.store.follows.put("13900000101", new java.util.HashSet<>(java.util.List.of("9001", "9002", "9003")));
        MainActivity main = startMain();
        tap(bottomTab(main, 3));
        MineFragment mine = (MineFragment) main.fragments.get(3);
        waitFor(() -> mine.tvUserName.getText().length() > 0);
        assertEquals(View.GONE, mine.tv_toLogin.getVisibility());
        assertEquals("用户0101", mine.tvUserName.getText().toString());
        assertEquals("3", mine.tvFollow.getText().toString());
        assertEquals("看遍山河", mine.tvUserUseDays.getText().toString());
        // The loaded user is also kept in the settings, its name matching the one shown.
        assertEquals("用户0101", settings().getUserBean().getCulturalName());
        // Logged in, collecting opens the collect screen rather than login.
        tap(mine.tvMineColloct);
        assertEquals(CollectActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
