/*
 * Drives the search screens under Robolectric against the base class's test server: the search
 * page, its four result tabs and the hot list. Screens are opened through open, which records each
 * controller in opened so that closeScreens can tear them down after every test. next builds
 * whichever screen an intent named. loaded and searchAgain wait on the four result tabs, the first
 * until each tab has its initial reply and the second until four more change notifications arrive.
 * Some tests reach into the server's store maps to seed follows and view counts, and they check
 * the server's state directly.
 */
package com.dorvatia.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.SearchResultBean;
import com.dorvatia.model.SpecialHomeBean;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;
import com.dorvatia.ui.news.activity.SpecialChildListActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.search.activity.HotSearchListActivity;
import com.dorvatia.ui.search.activity.SearchActivity;
import com.dorvatia.ui.search.activity.SearchResultActivity;
import com.dorvatia.ui.search.fragment.SearchFragment;
import com.dorvatia.ui.search.fragment.SearchResultFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import history.SearchHistoryManager;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: the search page from the main search bar, its history and hot words, the results, the hot list. Phones 1390000090x. */
public class SearchTest extends AppTest {

    /** The screens a test opened, destroyed after it so that they leave the event bus (its events reach every screen still registered). */
    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Tears down newest first, the reverse of opening, taking each controller through pause
        // and stop before destroy.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen up to resumed. Recording the controller is what lets
        // closeScreens destroy it later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen the given one started last, opened. */
    Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The started class is loaded by name, so any screen can be followed. An unknown name
            // turns into an AssertionError and fails the test.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The search page, the hot words loaded: as the main screen's search bar opens it, or as it is (it takes no extras). */
    SearchFragment openSearch(boolean fromMain) {
        SearchActivity search;
        if (fromMain) {
            MainActivity main = open(MainActivity.class, null);
            // From the main screen, the search page is reached by tapping the search bar and
            // building the intent that the tap started, so this launch path is covered too.
            tap(main.searchBar);
            search = (SearchActivity) next(main);
        } else {
            search = open(SearchActivity.class, null);
        }
        SearchFragment fragment = (SearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Returns only after the hot-word list has at least one child, so callers can read it at
        // once.
        waitFor(() -> fragment.llHotList.getChildCount() > 0);
        return fragment;
    }

    static void type(EditText box, String text) {
        box.setText(text);
        // Fires the keyboard's search action, just as pressing search would, then advances the
        // clock so the queued work runs.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        advance(20);
    }

    static List<String> labels(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView view = group.getChildAt(i).findViewById(id);
            // A hidden label counts as an empty string so positions stay aligned. The hot-word
            // tags rely on this: only the first five words carry a tag.
            texts.add(view.isShown() ? view.getText().toString() : "");
        }
        return texts;
    }

    static SearchResultFragment page(SearchResultActivity result, int position) {
        // Positions 0 to 3 are the four result tabs. These tests read 0 for all results, 2 for the
        // tab holding the video player and 3 for the ZT-type entries.
        return (SearchResultFragment) result.pageAdapter.getItem(position);
    }

    /** Waits until every tab shows its first reply: rows, or the empty view. */
    static SearchResultActivity loaded(SearchResultActivity result) {
        waitFor(() -> {
            for (int i = 0; i < 4; i++) {
                SearchResultFragment page = page(result, i);
                // A tab counts as loaded once it has an adapter and either rows or a visible empty
                // view. Because && binds tighter than ||, an adapter with no rows and no empty
                // view is still waiting.
                if (page.adapter == null || page.adapter.getItemCount() == 0 && !page.recyclerView.emptyView.isShown()) return false;
            }
            return true;
        });
        return result;
    }

    /** Runs the action and waits until every tab has its next reply. */
    static void searchAgain(SearchResultActivity result, Runnable action) {
        AtomicInteger replies = new AtomicInteger();
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replies.incrementAndGet();
            }
        };
        // One observer is shared by all four adapters, and only full onChanged calls count, since
        // the range callbacks are not overridden. The wait ends after four onChanged calls in
        // total.
        for (int i = 0; i < 4; i++) page(result, i).adapter.registerAdapterDataObserver(observer);
        action.run();
        waitFor(() -> replies.get() == 4);
        // Unregistered afterwards, so later reloads do not touch this counter.
        for (int i = 0; i < 4; i++) page(result, i).adapter.unregisterAdapterDataObserver(observer);
    }

    SearchResultActivity results(String keyword) {
        // Builds the intent the search page would send, with only a keyword extra, and waits for
        // all four tabs.
        Intent intent = new Intent().putExtra("keyword", keyword).setClassName("com.dorvatia", SearchResultActivity.class.getName());
        return loaded(open(SearchResultActivity.class, intent));
    }

    static List<String> titles(SearchResultFragment page) {
        List<String> titles = new ArrayList<>();
        // Each entry is the item's type and title joined by a colon. They are read from the tab's
        // data list rather than its views, so rows not yet laid out still count.
        for (Object item : page.dataList) titles.add(((SearchResultBean) item).getType() + ":" + ((SearchResultBean) item).getTitle());
        return titles;
    }

    static Intent opened(Activity from, View row) {
        tap(row);
        // Returns the intent the tap started, or null if it started none.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theSearchPageShowsHotWordsAndKeepsHistoryAndSkipsAnEmptyWord() {
        // The history manager is a single shared instance, so it is emptied before the page reads
        // it.
        SearchHistoryManager.getInstance().clear();
        SearchFragment search = openSearch(true);
        Activity host = search.getActivity();
        assertEquals(List.of("运河", "非遗", "博物馆", "古城", "乡村旅游", "夜游", "古桥", "剪纸", "民宿", "文旅消费"), labels(search.llHotList, R.id.tv_title));
        assertEquals(List.of("热", "热", "新", "热", "热", "", "", "", "", ""), labels(search.llHotList, R.id.tv_lable));
        assertFalse(search.llHistory.isShown());

        // A blank word of two spaces is refused with a toast; it starts nothing and adds no
        // history.
        type(search.etSearch, "  ");
        assertEquals("请输入内容", toast());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(search.llHistory.isShown());

        type(search.etSearch, "博物馆");
        assertEquals("博物馆", shadowOf(host).getNextStartedActivity().getStringExtra("keyword"));
        tap(search.llHotList.getChildAt(1));
        assertEquals("非遗", shadowOf(host).getNextStartedActivity().getStringExtra("keyword"));
        // Searching 博物馆 again moves it to the front instead of adding a second entry, so the list
        // holds two words, newest first.
        type(search.etSearch, "博物馆");
        assertEquals(List.of("博物馆", "非遗"), labels(search.flHistory, R.id.tv_lable));
        // 历史词再搜一次
        tap(search.flHistory.getChildAt(1));
        assertEquals("非遗", shadowOf(host).getNextStartedActivity().getStringExtra("keyword"));
        // Reusing a history word likewise moves it to the front.
        assertEquals(List.of("非遗", "博物馆"), labels(search.flHistory, R.id.tv_lable));

        tap(search.getView().findViewById(R.id.img_clear_history));
        assertFalse(search.llHistory.isShown());
        assertTrue(SearchHistoryManager.getInstance().queryAll().isEmpty());

        tap(search.getView().findViewById(R.id.tv_more_hot));
        assertEquals(HotSearchListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(search.getView().findViewById(R.id.tv_cancel));
        // Cancel finishes the host screen.
        assertTrue(host.isFinishing());
    }

    @Test
    public void theResultsHighlightTheWordByTabAndANewSearchThereRefreshesResultsAndHistory() {
        SearchHistoryManager.getInstance().clear();
        SearchFragment search = openSearch(false);
        type(search.etSearch, "博物馆");
        // The search page starts the results screen, which is then built from that intent and
        // waited on until all four tabs have replied.
        SearchResultActivity result = loaded((SearchResultActivity) next(search.getActivity()));
        assertEquals(List.of("WLH:多地博物馆延长开放时间", "WLH:博物馆里的春天：馆藏花卉文物展开幕", "WLH:五一假期出游人次创新高", "MI:博物馆参观人群画像报告"), titles(page(result, 0)));
        assertEquals(List.of("WT:多地博物馆延长开放时间", "DI:博物馆里的春天：馆藏花卉文物展开幕", "MI:博物馆参观人群画像报告"), titles(page(result, 1)));
        assertTrue(page(result, 2).recyclerView.emptyView.isShown());

        // 文旅号的资讯带文旅号；标题里的关键字着色
        View account = row(page(result, 0).recyclerView, 1);
        assertEquals(List.of("古城文旅", "+关注"), List.of(((TextView) account.findViewById(R.id.tv_item2_unit_Name)).getText().toString(),
                ((TextView) account.findViewById(R.id.tv_item2_attention)).getText().toString()));
        Spanned title = (Spanned) ((TextView) account.findViewById(R.id.item2_tv_title)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // One span colours the word. 博物馆 is three characters starting at 0 in "博物馆里的春天…", so the
        // span covers 0 to 3 in the channel colour.
        assertEquals(List.of(1, 0, 3, result.getResources().getColor(R.color.color_channel)),
                List.of(spans.length, title.getSpanStart(spans[0]), title.getSpanEnd(spans[0]), spans[0].getForegroundColor()));

        // An empty word on the results screen gives the same toast as on the search page.
        type(result.etSearch, "");
        assertEquals("请输入内容", toast());
        searchAgain(result, () -> type(result.etSearch, "运河"));
        assertEquals(List.of("ZTZY:运河文化专题", "ZTLM:运河人家", "ZT:运河沿线的古桥", "ZT:运河人家的一天"),
                titles(page(result, 3)));
        assertEquals(List.of("SP:航拍大运河：千年水脉的新生"), titles(page(result, 2)));
        // The search page, still open beneath, shows the word typed on the results screen first in
        // its history.
        assertEquals(List.of("运河", "博物馆"), labels(search.flHistory, R.id.tv_lable));

        // 按钮：有字时重搜，清空后关闭
        result.etSearch.setText("非遗");
        // With text in the box, the button reads 搜索 and re-runs the search; once the box is
        // emptied, a tap finishes the screen.
        assertEquals("搜索", result.tvSearch.getText().toString());
        searchAgain(result, () -> tap(result.tvSearch));
        assertTrue(titles(page(result, 2)).contains("SP:非遗展演周末开幕"));
        result.etSearch.setText("");
        tap(result.tvSearch);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aResultRowOpensTheScreenOfItsTypeAndItsVideoPlaysInPlace() {
        SearchResultActivity result = results("运河");
        SearchResultFragment all = page(result, 0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < all.dataList.size(); i++) {
            Intent next = opened(result, row(all.recyclerView, i));
            // A screen opened with a serialized data extra is identified by that extra's channel
            // name. The others are identified by their int keyword and type extras, which read 0
            // when absent.
            String extra = next.hasExtra("data") ? "" + ((SpecialHomeBean.ListBean) next.getSerializableExtra("data")).getChannelName()
                    : next.getIntExtra("keyword", 0) + "/" + next.getIntExtra("type", 0);
            // Keeps only the class name after its last dot.
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + extra);
        }
        // The first five rows open, in order, a topic home, a topic column list, an article
        // detail, a video detail and another article detail, each with its own extras.
        assertEquals(List.of(SpecailHomeActivity.class.getSimpleName() + ":3001/0", SpecialChildListActivity.class.getSimpleName() + ":运河人家",
                InfoMationDetailActivity.class.getSimpleName() + ":103/1", VideoDetailActivity.class.getSimpleName() + ":108/0",
                InfoMationDetailActivity.class.getSimpleName() + ":117/2"), opened.subList(0, 5));

        View video = row(page(result, 2).recyclerView, 0);
        tap(video.findViewById(R.id.player_container));
        VideoView player = page(result, 2).videoView;
        // Tapping the first video row's container plays the video in the list: the tab's player is
        // attached inside that container and has left the idle state.
        assertTrue(player.getParent() == video.findViewById(R.id.player_container) && player.getCurrentPlayState() != VideoView.STATE_IDLE);
    }

    @Test
    public void anAccountInTheResultsIsFollowedAndUnfollowedOnlyWhenSignedIn() {
        String phone = "13900000901";
        // The set is the server's own follow set for this phone, so clearing it resets the state,
        // and the later checks see the server's writes directly.
        Set<String> follows = SERVER.store.follows.computeIfAbsent(phone, p -> ConcurrentHashMap.newKeySet());
        follows.clear();
        SearchResultActivity result = results("古城文旅");
        SearchResultFragment all = page(result, 0);
        tap(row(all.recyclerView, 0).findViewById(R.id.tv_item2_attention));
        // When not signed in, the follow tap ends with the expired-login toast.
        waitFor(() -> ShadowToast.getLatestToast() != null && "登录已失效，请重新登录".equals(toast()));

        loginAs(phone);
        tap(row(all.recyclerView, 0).findViewById(R.id.tv_item2_attention));
        // Waits until account 9001 is followed on the server and the first row's flag is set.
        waitFor(() -> follows.contains("9001") && ((SearchResultBean) all.dataList.get(0)).getFlag());
        assertEquals(List.of("已关注", "已关注", "已关注"), labels(all.recyclerView, R.id.tv_item2_attention));
        // All three rows switched to followed after a single tap. A tap on the third row then
        // undoes the follow that the first row made.
        tap(row(all.recyclerView, 2).findViewById(R.id.tv_item2_attention));
        waitFor(() -> !follows.contains("9001") && !((SearchResultBean) all.dataList.get(0)).getFlag());
        assertEquals("取消成功", toast());
    }

    @Test
    public void theHotListRanksByViewsAndARefreshShowsNewViews() {
        HotSearchListActivity hot = open(HotSearchListActivity.class, null);
        waitFor(() -> hot.adapter != null && hot.adapter.getItemCount() == 10);
        // The top bar starts fully transparent.
        assertEquals(0f, hot.rlBar.getAlpha(), 0f);
        assertEquals("五一假期出游人次创新高", labels(hot.recyclerView, R.id.tv_title).get(0));
        Intent next = opened(hot, row(hot.recyclerView, 0));
        // The top row opens the article detail with 112 as its int keyword extra.
        assertEquals(List.of(InfoMationDetailActivity.class.getName(), 112), List.of(next.getComponent().getClassName(), next.getIntExtra("keyword", 0)));

        // 102 是最新一天的（新），看的人多了就排到第一
        SERVER.store.views.computeIfAbsent(102, k -> new AtomicInteger(980)).addAndGet(100000);
        hot.refreshLayout.autoRefresh();
        // Waits for the new first item and for the refresh header to close before reading the
        // rows.
        waitFor(() -> "多地博物馆延长开放时间".equals(((SearchResultBean) hot.items.get(0)).getTitle()) && !hot.refreshLayout.getState().isOpening);
        assertEquals(List.of("多地博物馆延长开放时间", "五一假期出游人次创新高"), labels(hot.recyclerView, R.id.tv_title).subList(0, 2));
        // Each tag follows its item: the item that moved up keeps 新, and the former leader keeps
        // 热.
        assertEquals(List.of("新", "热"), labels(hot.recyclerView, R.id.tv_lable).subList(0, 2));
    }
}
