/*
 * Tests CultureFragment inside a bare AppCompatActivity: its account strip, its tabs, its follow
 * buttons, the accounts-by-type list reached by pulling the strip, and the message board. open
 * builds the host, adds the fragment synchronously and waits until no request is pending and the
 * first tab has rows. idle reads the OkHttp dispatcher behind OkGo, and most waits pair it with a
 * screen condition, so a late reply cannot change the screen after an assertion. follows gives the
 * server store's per-phone follow set, so a test can seed follows or check them. Each test uses
 * its own phone, so the follow sets of different tests stay apart.
 */
package com.dorvatia.ui.culture;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.CultureMostBean;
import com.dorvatia.model.MessageBoardBean;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;
import com.dorvatia.ui.culture.activity.CultureListActivity;
import com.dorvatia.ui.culture.fragment.CultureChoicenessFragment;
import com.dorvatia.ui.culture.fragment.CultureListFragment;
import com.dorvatia.ui.culture.fragment.CultureMessageBoardFragment;
import com.dorvatia.ui.culture.fragment.CultureNewFragment;
import com.dorvatia.ui.culture.viewholder.CultureBigImgAdvViewholder;
import com.dorvatia.ui.culture.viewholder.CultureItemVideoViewholder;
import com.dorvatia.ui.culture.viewholder.CultureSmallImgAdvViewholder;
import com.dorvatia.ui.culture.viewholder.CultureSmallImgViewholder;
import com.dorvatia.ui.culture.viewholder.CultureTxtViewholder;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 文旅号 (CultureFragment, hosted by a plain activity): the account strip and its follows, the tabs, the accounts by type. */
public class CultureTest extends AppTest {

    /**
     * Kept as a field so a test can pause and resume the host, which makes the fragment reload its
     * tabs and strip.
     */
    ActivityController<AppCompatActivity> host;

    CultureFragment open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FrameLayout root = new FrameLayout(host.get());
        // The fragment is added into this root by its id, so the root needs one before the
        // transaction.
        root.setId(android.R.id.custom);
        host.get().setContentView(root);
        CultureFragment culture = new CultureFragment();
        // commitNow runs the add at once, so the fragment's views exist when the wait starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.custom, culture).commitNow();
        // adapter belongs to the strip; the first tab's rows arrive separately, so both are waited
        // for.
        waitFor(() -> idle() && culture.adapter != null && ((CultureNewFragment) culture.fragments.get(0)).getDataCount() > 0);
        return culture;
    }

    /**
     * No request under way, so every reply so far is on the main looper, ahead of those of the next
     * step: the screen reloads its tabs and strip on resume and on each follow, and a reply that lands
     * after a later one (or a strip rebuilt after a tap) would undo what that step shows.
     */
    static boolean idle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls are counted; a call waiting for a free slot is still an
        // unanswered request.
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    static Set<String> follows(String phone) {
        // computeIfAbsent hands back the store's own set, creating an empty concurrent one on
        // first use, so a test can add a follow before the screen opens.
        return SERVER.store.follows.computeIfAbsent(phone, p -> ConcurrentHashMap.newKeySet());
    }

    /** The follow texts of the 精选 rows of 运河影像 (9002), tapping them first when asked. */
    static List<String> canalRows(CultureChoicenessFragment choice, boolean tap) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < choice.getDataCount(); i++) {
            // Rows of other accounts are skipped; the loop goes by the adapter's items because the
            // rows' order on screen is not fixed.
            if (((CultureMostBean) choice.adapter.getItems().get(i)).getCulturalUserId() != 9002) continue;
            // The text is read right after the tap, before the reply, so callers that tap wait
            // again for the final label.
            if (tap) tap(row(choice.recyclerView, i).findViewById(R.id.tv_item1_attention));
            texts.add(text(row(choice.recyclerView, i), R.id.tv_item1_attention));
        }
        return texts;
    }

    @Test
    public void aLoggedOutFollowOpensLoginAfterWhichTheTabsRefreshAndTheStripAndChoiceFollowAndUnfollow() {
        String phone = "13900000701";
        // A follow of 9002 is seeded so that after login the followed tab has 9002's rows and its
        // choice row reads as followed.
        follows(phone).add("9002");
        CultureFragment culture = open();
        CultureChoicenessFragment choice = (CultureChoicenessFragment) culture.fragments.get(1);
        CultureNewFragment followed = (CultureNewFragment) culture.fragments.get(3);
        // Logged out, the followed tab (tab 3) is empty even though the server holds a follow for
        // this phone.
        assertEquals(List.of("古城文旅", 0), List.of(text(row(culture.recycle, 0), R.id.tv_title), followed.getDataCount()));

        tap(row(culture.recycle, 0).findViewById(R.id.tv_follow));
        LoginActivity login = (LoginActivity) follow(culture.activity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // Any earlier code is removed, so the wait below only passes once this request's code is
        // stored.
        SERVER.store.smsCodes.remove(phone);
        tap(login.findViewById(R.id.tv_getCode));
        waitFor(() -> SERVER.store.smsCodes.containsKey(phone));
        ((EditText) login.findViewById(R.id.et_code)).setText(SERVER.store.smsCodes.get(phone));
        tap(login.findViewById(R.id.img_server));
        tap(login.findViewById(R.id.btn_login));
        // the login's event reloads the tabs with the account followed before
        waitFor(() -> idle() && followed.getDataCount() == 3 && canalRows(choice, false).equals(List.of("已关注")));

        // back on the screen the strip is rebuilt (a follow tapped on the old one would be lost)
        Object strip = culture.adapter;
        // The old adapter is kept so the wait can tell when the resume has rebuilt the strip.
        host.pause().resume();
        waitFor(() -> idle() && culture.adapter != strip);
        tap(row(culture.recycle, 0).findViewById(R.id.tv_follow));
        // Following 9001 as well takes the followed tab from 3 rows to 6.
        waitFor(() -> idle() && "已关注".equals(text(row(culture.recycle, 0), R.id.tv_follow)) && followed.getDataCount() == 6);
        assertEquals(Set.of("9001", "9002"), follows(phone));
        tap(row(culture.recycle, 0).findViewById(R.id.tv_follow));
        waitFor(() -> idle() && "关注".equals(text(row(culture.recycle, 0), R.id.tv_follow)));
        // Unfollowing 9001 from the strip and 9002 from its choice rows leaves this phone's follow
        // set empty.
        canalRows(choice, true);
        waitFor(() -> canalRows(choice, false).equals(List.of("关注")));
        assertEquals(Set.of(), follows(phone));
    }

    @Test
    public void pullingTheStripPastItsEndOpensTheAccountsByTypeWhereOneIsFollowedAndOpened() {
        loginAs("13900000702");
        CultureFragment culture = open();
        // The strip is scrolled to its last item and given 20 ms to lay out.
        culture.recycle.scrollToPosition(culture.adapter.getItemCount() - 1);
        advance(20);
        // Twenty pre-scrolls of 40 px (800 px in all) pull the sticky layout past the strip's end,
        // which starts CultureListActivity.
        for (int i = 0; i < 20; i++) culture.dZStickyNavLayouts.onNestedPreScroll(culture.recycle, 40, 0, new int[2]);
        waitFor(() -> shadowOf(culture.activity).peekNextStartedActivity() != null);
        CultureListActivity list = (CultureListActivity) follow(culture.activity);
        assertEquals(List.of("人文", "旅游", "财经", "实事", "生活"), List.of(list.getTitles()));
        CultureListFragment people = (CultureListFragment) list.fragments.get(0);
        // Type 0 holds two accounts; the first is followed and the second is opened.
        waitFor(() -> people.getDataCount() == 2);
        View row = row(people.recyclerView, 0);
        assertEquals(List.of("古城文旅", "讲述古城的每一条街巷", "+关注"), List.of(text(row, R.id.tv_userName), text(row, R.id.tv_userContent), text(row, R.id.tv_attention)));
        // The fan text is a three-character prefix followed by the number, so substring(3) leaves
        // the number.
        int fans = Integer.parseInt(text(row, R.id.tv_fanceNum).substring(3));
        tap(row.findViewById(R.id.tv_attention));
        waitFor(() -> "已关注".equals(text(row(people.recyclerView, 0), R.id.tv_attention)));
        // After the follow reply, the row's count is one higher and the server set holds 9001.
        assertEquals("粉丝：" + (fans + 1), text(row(people.recyclerView, 0), R.id.tv_fanceNum));
        assertTrue(follows("13900000702").contains("9001"));

        tap(row(people.recyclerView, 1));
        Intent home = shadowOf(list).getNextStartedActivity();
        // The second account's row opens CultureHomeActivity with its id, 9006, under "keyword".
        assertEquals(List.of(CultureHomeActivity.class.getName(), 9006), List.of(home.getComponent().getClassName(), home.getIntExtra("keyword", 0)));
    }

    @Test
    public void theLatestTabShowsEachKindOfRowWhichOpensItsDetailOrPlaysItsVideo() {
        CultureFragment culture = open();
        CultureNewFragment latest = (CultureNewFragment) culture.fragments.get(0);
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < latest.getDataCount(); i++) {
            // Each row is brought into view first, since findViewHolderForAdapterPosition returns
            // null for positions not laid out.
            row(latest.recyclerView, i);
            kinds.add(latest.recyclerView.findViewHolderForAdapterPosition(i).getClass());
        }
        Class<?> small = CultureSmallImgViewholder.class, text = CultureTxtViewholder.class, video = CultureItemVideoViewholder.class;
        assertEquals(List.of(small, text, small, video, CultureSmallImgAdvViewholder.class, small, small, video, text, CultureBigImgAdvViewholder.class), kinds);
        assertEquals("文旅消费观察", text(row(latest.recyclerView, 0), R.id.item1_tv_netType));
        // row, its view, then the id and type the detail is opened with
        int[][] taps = {{0, R.id.rl_item1, 101, 1}, {1, R.id.rl_item2, 102, 1}, {3, R.id.rl_item3, 104, 1}, {4, R.id.rl_item1, 105, 0}, {9, R.id.rl_item4, 110, 0}};
        for (int[] t : taps) {
            tap(row(latest.recyclerView, t[0]).findViewById(t[1]));
            Intent detail = shadowOf(culture.activity).getNextStartedActivity();
            // Only row 3, a video, opens VideoDetailActivity; the others open
            // InfoMationDetailActivity.
            assertEquals((t[0] == 3 ? VideoDetailActivity.class : InfoMationDetailActivity.class).getName(), detail.getComponent().getClassName());
            assertEquals(List.of(t[2], t[3]), List.of(detail.getIntExtra("keyword", 0), detail.getIntExtra("type", 0)));
        }
        View player = row(latest.recyclerView, 3).findViewById(R.id.player_container);
        // Tapping the container moves the fragment's one videoView into that row and starts it, so
        // it leaves the idle state.
        tap(player);
        assertTrue(latest.videoView.getParent() == player && latest.videoView.getCurrentPlayState() != xyz.doikki.videoplayer.player.VideoView.STATE_IDLE);
        // Loading more appends the next page, taking the list from 10 rows to 12.
        latest.onLoadMore(latest.refreshLayout);
        waitFor(() -> latest.getDataCount() == 12);
    }

    /** The board's row showing this message. */
    static View message(CultureMessageBoardFragment board, String content) {
        for (int i = 0; i < board.getDataCount(); i++) {
            // Messages are matched by content, because their order on the board is not fixed.
            if (((MessageBoardBean) board.adapter.getItems().get(i)).getContent().equals(content)) return row(board.recyclerView, i);
        }
        throw new AssertionError("no message " + content);
    }

    @Test
    public void theMessageBoardShowsRepliesAndPicturesAndALikeTogglesOnTheServer() {
        loginAs("13900000703");
        CultureMessageBoardFragment board = (CultureMessageBoardFragment) open().fragments.get(2);
        // The board loads on its own request after open, so at least two messages are waited for.
        waitFor(() -> board.getDataCount() >= 2);
        String asked = "古城的夜游什么时候开放？";
        View replied = message(board, asked);
        // The asked message carries the account's reply and two photos; the plain one hides both.
        assertEquals("@古城文旅：每周五至周日晚上七点开放，欢迎来玩。", text(replied, R.id.tv_toPersonContent));
        assertEquals(2, ((RecyclerView) replied.findViewById(R.id.recycle_photo)).getAdapter().getItemCount());
        View plain = message(board, "大运河的航拍太美了，还有续集吗？");
        assertEquals(List.of(View.GONE, View.GONE), List.of(plain.findViewById(R.id.ll_replay).getVisibility(), plain.findViewById(R.id.recycle_photo).getVisibility()));

        int likes = Integer.parseInt(text(replied, R.id.tv_zanNum));
        // The row is looked up again after each reply instead of reusing the earlier view.
        tap(replied.findViewById(R.id.tv_zan));
        waitFor(() -> message(board, asked).findViewById(R.id.tv_zan).isSelected());
        // A like raises the count by one and selects tv_zan; a second tap restores both on the
        // server and the screen.
        assertEquals(String.valueOf(likes + 1), text(message(board, asked), R.id.tv_zanNum));
        tap(message(board, asked).findViewById(R.id.tv_zan));
        waitFor(() -> !message(board, asked).findViewById(R.id.tv_zan).isSelected());
        assertEquals(String.valueOf(likes), text(message(board, asked), R.id.tv_zanNum));
    }
}
