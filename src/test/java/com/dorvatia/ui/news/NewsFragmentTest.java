/*
 * Exercises the news fragment hosted in a bare FragmentActivity under Robolectric, driving it with
 * taps and polling with waitFor until each asynchronous load lands. The first test walks the three
 * pages in order: it checks the titles and the update popup, then page 1's rows with their nested
 * related lists, then page 2's interview rows, reading each launched screen from the intent queue
 * through next. The second test logs in and saves a user whose open flag is set. It then checks
 * that the recommend popup's single follow and its follow-all both reach the server's follow
 * store, and that a repeated follow-all closes the popup. waitFor, tap, find, row, text, toast,
 * loginAs and SERVER are inherited from AppTest.
 */
package com.dorvatia.ui.news;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppContext;
import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.UserBean;
import com.dorvatia.pop.RecommendPopup;
import com.dorvatia.pop.UpdateAppPop;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.dorvatia.ui.news.fragment.ObserveFragment;
import com.dorvatia.ui.news.fragment.ViewPointFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Set;

import function.enums.PageType;

import static com.dorvatia.ui.news.SpecialsTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** NewsFragment (看见/洞见/远见) hosted in a plain activity: its pages, the update check, the recommend popup. */
public class NewsFragmentTest extends AppTest {

    /**
     * Adds the fragment straight into the activity's content frame, and commitNow makes its view
     * exist by the time this returns. It is package-private so other tests in this package can
     * reuse it.
     */
    static NewsFragment host(FragmentActivity activity) {
        NewsFragment news = new NewsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        return news;
    }

    /**
     * Takes the next started intent off Robolectric's queue. Each call consumes one entry, so the
     * checks after each launching tap read that tap's intent and not an earlier one.
     */
    private static Intent next(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newsShowsItsThreePagesWithObserveAndViewpointAndOffersTheUpdate() {
        // setup() runs create, start and resume, so the fragment is attached to a resumed
        // activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = host(activity);
        assertEquals(List.of("看  见", "洞  见", "远  见"), news.pagerAdapter.titles);
        // The update popup appears asynchronously, so the test polls for it before reading its
        // version label.
        waitFor(() -> find(activity, UpdateAppPop.class) != null);
        assertEquals("(1.1.0.2)", text(find(activity, UpdateAppPop.class), R.id.tv_version));

        // The tab layout's first child's first child is the first tab, so this tap selects page 0.
        tap(((android.view.ViewGroup) news.tabLayout.getChildAt(0)).getChildAt(0));
        assertEquals(0, news.viewPager.getCurrentItem());
        // img_right moves one page forward, from 0 to 1 here and from 1 to 2 later. line2 is
        // hidden on page 1 and line1 is visible on page 2.
        tap(news.getView().findViewById(R.id.img_right));
        assertEquals(1, news.viewPager.getCurrentItem());
        assertEquals(View.GONE, news.line2.getVisibility());
        ObserveFragment observe = (ObserveFragment) news.pagerAdapter.getItem(1);
        // Three rows load. Only the first row's nested related list is shown; the second row's is
        // GONE.
        waitFor(() -> observe.adapter.getItemCount() == 3);
        View first = row(observe.recyclerView, 0);
        RecyclerView related = first.findViewById(R.id.recycle_observe);
        assertEquals(List.of("研学游预订数据", "亲子游现场探访"), rowTexts(related, R.id.tv_title));
        assertEquals(View.GONE, row(observe.recyclerView, 1).findViewById(R.id.recycle_observe).getVisibility());
        tap(row(related, 1));
        // Tapping the second related row starts a screen whose "url" extra is built on the
        // server's base URL.
        assertEquals(SERVER.baseUrl() + "/page/observe-family.html", next(activity).getStringExtra("url"));
        tap(first);
        // Tapping the outer row itself launches with the int extra "keyword" 621.
        assertEquals(621, next(activity).getIntExtra("keyword", 0));

        tap(news.getView().findViewById(R.id.img_right));
        assertEquals(View.VISIBLE, news.line1.getVisibility());
        ViewPointFragment points = (ViewPointFragment) news.pagerAdapter.getItem(2);
        waitFor(() -> points.adapter.getItemCount() == 3);
        View interview = row(points.recyclerView, 0);
        assertEquals("沈清和", text(interview, R.id.tv_userName_point));
        assertEquals("市文旅协会会长", text(interview, R.id.tv_userDescription_point));
        tap(interview);
        // Rows 0 and 1 pass different PageType values under "type", while row 2 opens
        // VideoDetailActivity by class.
        assertEquals(PageType.人物访谈详情.getValue(), next(activity).getIntExtra("type", 0));
        tap(row(points.recyclerView, 1));
        assertEquals(PageType.观点访谈.getValue(), next(activity).getIntExtra("type", 0));
        tap(row(points.recyclerView, 2));
        assertEquals(VideoDetailActivity.class.getName(), next(activity).getComponent().getClassName());
        // img_left moves one page back, from 2 to 1.
        tap(news.getView().findViewById(R.id.img_left));
        assertEquals(1, news.viewPager.getCurrentItem());
    }

    @Test
    public void theRecommendPopupFollowsOneAccountThenAllTheRest() {
        String phone = "13900000502";
        // Logging in and saving a UserBean with openFlag true both happen before hosting, so the
        // fragment sees the saved flag as soon as it becomes visible.
        loginAs(phone);
        UserBean user = new UserBean();
        user.setOpenFlag(true);
        AppContext.getInstance().getSettings().saveUserInfo(user);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = host(activity);
        // The popup is awaited only after the fragment is marked visible to the user.
        news.setUserVisibleHint(true);
        waitFor(() -> find(activity, RecommendPopup.class) != null);
        RecommendPopup popup = find(activity, RecommendPopup.class);
        // The list size is captured before any follow, so the last index, count - 1, stays fixed
        // for the follow-all wait.
        int count = popup.cultures.size();
        assertEquals("古城文旅", text(row(popup.recyclerView, 0), R.id.tv_title));
        tap(row(popup.recyclerView, 0).findViewById(R.id.tv_follow));
        waitFor(() -> popup.cultures.get(0).getFlag());
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(row(popup.recyclerView, 0), R.id.tv_follow));
        // The store keys follows by phone number; after one follow it holds just "9001".
        assertEquals(Set.of("9001"), SERVER.store.follows.get(phone));

        tap(popup.followButton);
        // Waiting on the last item's flag makes sure all follow-all requests are in. The store
        // then holds count ids, so the id followed earlier is not counted twice.
        waitFor(() -> popup.cultures.get(count - 1).getFlag());
        assertEquals(count, SERVER.store.follows.get(phone).size());
        // A second follow-all tap, with everything already followed, shows the done toast and
        // dismisses the popup.
        tap(popup.followButton);
        assertEquals("您已关注完毕!", toast());
        assertNull(find(activity, RecommendPopup.class));
    }
}
