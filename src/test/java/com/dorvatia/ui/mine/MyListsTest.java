/*
 * Covers the personal list screens: collections, browsing history, followed accounts and
 * recommended accounts. Each test seeds the server's stores (collections, history, follows) for
 * its own phone, opens a screen, and compares its rows with that data. ids reads the row ids from
 * any RefreshActivity whose items are CollectBeans. opened taps a row and reports which detail
 * screen it started. Delete actions are checked on the server as well as on screen. The recommend
 * test runs without signing in and starts behind the privacy popup.
 */
package com.dorvatia.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.dorvatia.*;
import com.dorvatia.model.CollectBean;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;
import com.dorvatia.ui.mine.activity.*;
import com.dorvatia.ui.news.activity.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.*;
import function.base.activity.RefreshActivity;

import static com.dorvatia.ui.mine.LoginTest.click;
import static com.dorvatia.ui.mine.ProfileTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏, 浏览历史, 我的关注 and 推荐关注. Phones 1390000101x. */
public class MyListsTest extends AppTest {

    static List<Integer> ids(RefreshActivity<?> list) {
        List<Integer> ids = new ArrayList<>();
        // Each item is cast to CollectBean, so this works for the history list as well as for
        // collections.
        for (Object bean : list.adapter.getItems()) ids.add(((CollectBean) bean).getId());
        return ids;
    }

    /**
     * Returns the started class name with its "keyword" and "type" extras, which is how the lists
     * pick the detail screen and the content shown.
     */
    static List<Object> opened(Activity from, View row) {
        row.findViewById(R.id.swipeMenuLayout).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return List.of(intent.getComponent().getClassName(), intent.getIntExtra("keyword", 0), intent.getIntExtra("type", 0));
    }

    @Test
    public void collectionsPageOpenTheirDetailAndAreDeletedInManageMode() {
        loginAs("13900001011");
        Set<Integer> collected = SERVER.store.collections.computeIfAbsent("13900001011", k -> ConcurrentHashMap.newKeySet());
        // Twelve collected articles, ids 101 through 112, which is more than one page holds.
        IntStream.rangeClosed(101, 112).forEach(collected::add);
        // The expected order is newest first, from each article's releaseTime on the server.
        List<Integer> newest = collected.stream().sorted(Comparator.comparing((Integer id) ->
                SERVER.store.find("articles", "id", "" + id).optString("releaseTime")).reversed()).collect(Collectors.toList());
        CollectActivity collect = launch(CollectActivity.class);
        // The first page shows ten rows; loading more brings the last two.
        waitFor(() -> collect.adapter.getItemCount() == 10);
        collect.refreshLayout.autoLoadMore();
        waitFor(() -> collect.adapter.getItemCount() == 12);
        assertEquals(newest, ids(collect));
        // Article 104 opens the video detail with type 0, while the cultural article 107 opens the
        // info detail with type 1.
        assertEquals(List.of(VideoDetailActivity.class.getName(), 104, 0), opened(collect, row(collect.recyclerView, newest.indexOf(104))));
        View cultural = row(collect.recyclerView, newest.indexOf(107));
        assertEquals("古城文旅", shown(cultural.findViewById(R.id.tv_unit_Name)).get(0));
        assertEquals(List.of(InfoMationDetailActivity.class.getName(), 107, 1), opened(collect, cultural));

        // Manage mode turns the button into 完成 and shows the bottom bar.
        click(collect, R.id.tv_update);
        assertEquals(List.of("完成", View.VISIBLE), List.of(text(collect, R.id.tv_update), collect.llBottom.getVisibility()));
        row(collect.recyclerView, 0).findViewById(R.id.img_select).performClick();
        click(collect, R.id.tv_delete);
        // After one row is deleted, the list reloads its first page: ten of the eleven left,
        // without the newest.
        waitFor(() -> collect.adapter.getItemCount() == 10 && !ids(collect).contains(newest.get(0)));
        click(collect, R.id.tv_selectAll);
        // Select-all covers the ten rows shown, so only the oldest collection is left on the
        // server.
        click(collect, R.id.tv_delete);
        waitFor(() -> collect.adapter.getItemCount() == 1);
        assertEquals(List.of(newest.get(11)), new ArrayList<>(collected));
        // The row's own delete icon removes an item outside the selection flow.
        row(collect.recyclerView, 0).findViewById(R.id.img_delete).performClick();
        waitFor(() -> collected.isEmpty() && collect.adapter.getItemCount() == 0);
        click(collect, R.id.tv_update);
        // With nothing left to manage, the button only prompts that there is no data.
        assertEquals("暂无数据", toast());
    }

    @Test
    public void historyListsTheOpenedContentNewestFirstAndDeletesARow() {
        loginAs("13900001012");
        // Viewed in ascending order, so the newest-first list should come back reversed.
        for (int id : new int[]{101, 102, 103, 104}) SERVER.store.viewed("13900001012", id);
        BrowsHistoryActivity history = launch(BrowsHistoryActivity.class);
        waitFor(() -> history.adapter.getItemCount() == 4);
        assertEquals(List.of(104, 103, 102, 101), ids(history));
        row(history.recyclerView, 0).findViewById(R.id.img_delete).performClick();
        waitFor(() -> history.adapter.getItemCount() == 3);
        // Deleting a row also removes it from the server's history.
        assertEquals(List.of(103, 102, 101), SERVER.store.history.get("13900001012"));
        assertEquals(List.of(InfoMationDetailActivity.class.getName(), 103, 1), opened(history, row(history.recyclerView, 0)));
        click(history, R.id.tv_update);
        row(history.recyclerView, 0).findViewById(R.id.img_select).performClick();
        click(history, R.id.tv_delete);
        waitFor(() -> history.adapter.getItemCount() == 2);
        // Manage mode stays on after a delete, so the rows left still show their select boxes.
        assertEquals(View.VISIBLE, row(history.recyclerView, 0).findViewById(R.id.img_select).getVisibility());
    }

    @Test
    public void followsAreListedUnfollowedAndSearchedWithOtherAccountsWhenNoneMatch() throws Exception {
        loginAs("13900001013");
        Set<String> follows = SERVER.store.follows.computeIfAbsent("13900001013", k -> ConcurrentHashMap.newKeySet());
        follows.addAll(List.of("9001", "9002"));
        MyFollowActivity follow = launch(MyFollowActivity.class);
        waitFor(() -> follow.adapter.getItemCount() == 2);
        // The expected fan count is the account's stored fans plus the number of users in the
        // store who follow it.
        long fans = SERVER.store.find("culturalAccounts", "id", "9001").getInt("fans")
                + SERVER.store.follows.values().stream().filter(ids -> ids.contains("9001")).count();
        assertEquals(List.of("古城文旅", "讲述古城的每一条街巷", "粉丝：" + fans, "已关注"), shown(row(follow.recyclerView, 0)));
        row(follow.recyclerView, 0).findViewById(R.id.tv_isFollow).performClick();
        // The confirmation dialog's tv_phoneNumber view is the button that confirms the unfollow.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phoneNumber).performClick();
        waitFor(() -> follow.adapter.getItemCount() == 1);
        assertEquals(List.of("取消关注成功", Set.of("9002")), List.of(toast(), Set.copyOf(follows)));

        follow.etSearch.setText("没有这个号");
        follow.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search that matches nothing shows five other accounts in a separate list and hides the
        // followed list.
        waitFor(() -> follow.searchAdapter != null && follow.searchAdapter.getItemCount() == 5);
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(follow.refreshLayout.getVisibility(), follow.ll_search.getVisibility()));
        View other = row(follow.recycleView_search, 0);
        assertEquals(List.of("古城文旅", "关注"), shown(other));
        other.performClick();
        Intent home = shadowOf(follow).getNextStartedActivity();
        assertEquals(List.of(CultureHomeActivity.class.getName(), 9001), List.of(home.getComponent().getClassName(), home.getIntExtra("keyword", 0)));
        // An empty search goes back to the followed list, which still holds the one account left.
        follow.etSearch.setText("");
        follow.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> follow.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals(List.of(View.GONE, 1), List.of(follow.ll_search.getVisibility(), follow.adapter.getItemCount()));
    }

    @Test
    public void recommendedAccountsArePickedBehindThePrivacyPopupThenTheAppGoesOn() {
        RecommendFollowActivity recommend = launch(RecommendFollowActivity.class);
        // The privacy popup has to be accepted before the recommendations show.
        recommend.findViewById(R.id.tv_agree).performClick();
        advance(20);
        assertEquals(List.of("为你推荐", "跳过", "央视新闻0", "央视新闻1", "央视新闻2", "央视新闻3", "换一批", "进入看点"), texts(recommend));
        View second = row(recommend.recycleView, 1).findViewById(R.id.img_attention_status);
        second.performClick();
        advance(20);
        // Tapping the second row's icon selects only that row.
        assertEquals(List.of(false, true), List.of(row(recommend.recycleView, 0).findViewById(R.id.img_attention_status).isSelected(),
                row(recommend.recycleView, 1).findViewById(R.id.img_attention_status).isSelected()));
        click(recommend, R.id.tv_jump);
        assertEquals(MainActivity.class.getName(), shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());
        // Skipping starts the main screen, closes this one and saves the version code, so a later
        // launch can tell this step has been shown.
        assertTrue(recommend.isFinishing() && AppContext.getInstance().getSettings().getSavedVersionCode() > 0);
    }
}
