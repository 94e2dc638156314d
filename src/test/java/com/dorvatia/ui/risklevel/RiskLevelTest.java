/*
 * Drives the risk-level screens under Robolectric against the base class's test server and checks
 * the texts the views actually show. The helpers read a view's text only when it is shown, and
 * flatten a list's rows into one ordered list of texts. They also ask the server directly for a
 * topic's view count, so a test can compare it before and after a screen opens. The topic detail
 * is opened through the same navigator call the app uses and then built from the captured intent,
 * so its extras match a real launch.
 */
package com.dorvatia.ui.risklevel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.lzy.okgo.OkGo;
import com.dorvatia.R;
import com.dorvatia.pop.RiskLevelPeriodsPop;
import com.dorvatia.ui.risklevel.activity.RiskLevelClassfyActivity;
import com.dorvatia.ui.risklevel.activity.RiskLevelDetailActivity;
import com.dorvatia.ui.risklevel.activity.RiskLevelDetailNewActivity;
import com.dorvatia.ui.risklevel.fragment.RiskLevelFragment;
import com.dorvatia.ui.risklevel.fragment.RiskLevelItemFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import support.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Risk levels: the topics page, the classes, the detail with tabs and periods, the new detail with its picker. */
public class RiskLevelTest extends AppTest {

    /**
     * Returns "-" instead of the text when the view is hidden, so expected lists can mark where a
     * row hides a field. An id the row lacks, or a view that is not a TextView, throws and fails
     * the test.
     */
    static String shownText(View root, int id) {
        View view = root.findViewById(id);
        return view.isShown() ? ((TextView) view).getText().toString() : "-";
    }

    /**
     * Loops over the adapter's item count and appends one entry per id, in the order given. So two
     * ids on three rows give six entries: row 0 id A, row 0 id B, row 1 id A, and so on.
     */
    static List<String> rowTexts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            for (int id : ids) texts.add(shownText(row(list, i), id));
        }
        return texts;
    }

    /** The view count the server holds for a topic. */
    static int views(String topUuid) throws Exception {
        // Goes around the app's network stack with a fresh OkHttpClient. The tests rely on this
        // read not counting a view: the third test calls it three times and expects the count to
        // have risen by one only.
        Request request = new Request.Builder().url(SERVER.baseUrl() + "/top/topDetail?topUuid=" + topUuid).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // Reads data.topViewNumber from the JSON reply. A reply without those keys throws
        // JSONException, which callers pass on through their throws clause.
        return new JSONObject(body).getJSONObject("data").getInt("topViewNumber");
    }

    /** RiskLevelDetailNewActivity opened as the topics page and its banner open it. */
    static RiskLevelDetailNewActivity openDetail(String topUuid) {
        // The navigator's start is recorded on the application's shadow instead of launching a
        // screen. The captured intent is then built with setup(), which takes the activity up to
        // resumed.
        ActivityNavigator.startWithId(RuntimeEnvironment.getApplication(), RiskLevelDetailNewActivity.class, topUuid);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RiskLevelDetailNewActivity.class, intent).setup().get();
    }

    @Test
    public void theTopicsPageShowsTheBannerAndTheNewestPeriodOfEachListAndOpensTheirDetails() {
        // A bare FragmentActivity hosts the page, so every screen the page starts is recorded on
        // that activity's shadow and can be read back in order.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RiskLevelFragment page = new RiskLevelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> page.recycle.getAdapter() != null && page.xbanner.getViewPager().getAdapter() != null);
        // Each list row contributes its title and its newest period text, so three lists give six
        // entries.
        assertEquals(List.of("各省文物出圈榜", "2024年 第3期", "景区热度榜", "2024年 第2期", "非遗传播力榜", "2024年 第1期"),
                rowTexts(page.recycle, R.id.tv_title, R.id.tv_open));
        ViewGroup banners = page.xbanner.getViewPager();
        assertEquals(2, banners.getChildCount());
        // The two banner pages are matched by their tip text rather than their position, so the
        // test does not depend on the order in which the pager lays them out.
        View banner = shownText(banners.getChildAt(0), R.id.banner_tip).equals("景区热度榜") ? banners.getChildAt(0) : banners.getChildAt(1);
        tap(banner);
        // The tapped banner's topic id comes back as the keyword extra of the started screen.
        assertEquals("jq-2024-2", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));

        // 展开：这一期的各项，前三名是奖牌，其后是名次
        View first = row(page.recycle, 0);
        tap(first.findViewById(R.id.ll_open));
        // The row is fetched again after the tap, so the nested list is read from the current
        // binding.
        first = row(page.recycle, 0);
        RecyclerView items = first.findViewById(R.id.recycleView);
        // Three ids per item give three entries each. The first three items hide their rank text,
        // so it reads "-"; items four and five show their rank.
        assertEquals(List.of("-", "山西省", "97.3", "-", "陕西省", "95.6", "-", "河南省", "94.2", "4", "浙江省", "88.9", "5", "四川省", "86.5"),
                rowTexts(items, R.id.tv_riskLevel, R.id.tv_city, R.id.tv_lableText));
        tap(first.findViewById(R.id.tv_lookAll));
        assertEquals("ww-2024-3", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        // A second tap on the same control collapses the row and hides its nested list.
        tap(row(page.recycle, 0).findViewById(R.id.ll_open));
        assertEquals(View.GONE, row(page.recycle, 0).findViewById(R.id.recycleView).getVisibility());
        // A tap on the whole third row, not on its open control, starts the detail for that list's
        // newest period.
        tap(row(page.recycle, 2));
        assertEquals("fy-2024-1", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));

        tap(page.getView().findViewById(R.id.tv_sanNong));
        assertEquals(RiskLevelClassfyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theClassesListTheirTopicsAndATopicOpensTheTabbedDetailWhosePeriodsPopupPicksAPeriod() {
        // The left list holds the classes and the right list the topics of the selected class.
        // Each topic title is the first topic's name or the class name, followed by an index.
        RiskLevelClassfyActivity classes = launch(RiskLevelClassfyActivity.class);
        assertEquals(List.of("文化", "旅游", "生活", "社交", "三农", "体育"), rowTexts(classes.parentRecycleView, R.id.tv_parent));
        assertEquals("各省文物出圈榜0", shownText(row(classes.childRecycleView, 0), R.id.tv_title));
        // Selecting the second class reloads the right list with six topics and marks the tapped
        // class's layout as selected.
        tap(row(classes.parentRecycleView, 1));
        assertEquals(List.of("旅游0", "旅游1", "旅游2", "旅游3", "旅游4", "旅游5"), rowTexts(classes.childRecycleView, R.id.tv_title));
        assertTrue(row(classes.parentRecycleView, 1).findViewById(R.id.ll_layou).isSelected());
        tap(row(classes.childRecycleView, 2));

        // The tapped topic starts the tabbed detail, which the test then drives directly.
        RiskLevelDetailActivity detail = (RiskLevelDetailActivity) follow(classes);
        advance(100);
        assertEquals(5, detail.pagerAdapter.getCount());
        RiskLevelItemFragment total = (RiskLevelItemFragment) detail.pagerAdapter.getItem(0);
        // The first tab holds nine city rows.
        assertEquals(9, total.adapter.getItemCount());
        View wuhan = row(total.recyclerView, 1);
        assertEquals("武汉市1", shownText(wuhan, R.id.tv_city));
        // Tapping a city row expands its nested list of indices, which is read from the same
        // position again after the tap.
        tap(wuhan);
        RecyclerView indices = row(total.recyclerView, 1).findViewById(R.id.child_recycle);
        assertEquals(List.of("微博指数0", "微博指数1", "微博指数2"), rowTexts(indices, R.id.tv_title));
        // The tab strip's first child holds the tab views, so child 3 is the fourth tab, and the
        // pager must move to page 3.
        tap(((ViewGroup) detail.tabLayout.getChildAt(0)).getChildAt(3));
        assertEquals(3, detail.viewPager.getCurrentItem());

        tap(detail.tvSelect);
        // The periods popup is looked up in the decor view. Picking row 4 writes the fifth period
        // into the selector and removes the popup, so the second lookup finds nothing.
        RiskLevelPeriodsPop pop = find(detail.getWindow().getDecorView(), RiskLevelPeriodsPop.class);
        assertEquals(8, pop.recyclerView.getAdapter().getItemCount());
        tap(row(pop.recyclerView, 4));
        assertEquals("第5期", detail.tvSelect.getText().toString());
        assertNull(find(detail.getWindow().getDecorView(), RiskLevelPeriodsPop.class));
    }

    @Test
    public void theDetailCountsAViewShowsThePeriodsListAndThePickerLoadsAnotherPeriod() throws Exception {
        // The count is read before opening, so the test can show that opening the detail adds
        // exactly one view.
        int before = views("ww-2024-3");
        RiskLevelDetailNewActivity detail = openDetail("ww-2024-3");
        waitFor(() -> detail.topAdapter != null);
        assertEquals(before + 1, views("ww-2024-3"));
        // The solid top bar starts fully transparent.
        assertEquals(0f, detail.rlBarReal.getAlpha(), 0f);
        assertEquals("各省文物出圈榜", detail.tvTitle.getText().toString());
        assertEquals("第3期", detail.tvQs.getText().toString());
        assertEquals("第3期 2024-07-01～2024-09-30", detail.tvTime.getText().toString());
        // 浏览数加一和详情是同时发出的两个请求，详情里的数可以是加之前的
        int shown = Integer.parseInt(detail.tvLookNum.getText().toString());
        assertTrue(shown == before || shown == before + 1);
        assertEquals("132", detail.tvShareNum.getText().toString());
        assertEquals(List.of("山西省", "陕西省", "河南省", "浙江省", "四川省"), rowTexts(detail.base_recycle_view, R.id.tv_city));
        // Tapping the second province row expands its sub-indices. Each gives a name and a number,
        // so four indices yield eight entries.
        tap(row(detail.base_recycle_view, 1));
        RecyclerView subs = row(detail.base_recycle_view, 1).findViewById(R.id.child_recycle);
        assertEquals(List.of("微博指数", "8620", "微信指数", "6310", "抖音指数", "12040", "网媒指数", "3010"),
                rowTexts(subs, R.id.tv_title, R.id.tv_num));

        tap(detail.tvTime);
        // The picker field is set only once the tap's work completes, so the test waits for it
        // before taking the latest dialog.
        waitFor(() -> detail.picker != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("选择期数", shownText(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(List.of("第1期 2024-01-01～2024-03-31", "第2期 2024-04-01～2024-06-30", "第3期 2024-07-01～2024-09-30"),
                List.of(detail.picker.wheels[0].getDisplayedValues()));
        // The wheel starts at index 2, the third and current period. Setting it to 0 and finishing
        // picks the first period.
        assertEquals(2, detail.picker.wheels[0].getValue());
        detail.picker.wheels[0].setValue(0);
        tap(dialog.findViewById(R.id.tv_finish));
        assertTrue(!dialog.isShowing());
        // The reload is asynchronous, so the test waits on the period label before checking the
        // other fields.
        waitFor(() -> detail.tvQs.getText().toString().equals("第1期"));
        assertEquals("1320", detail.tvLookNum.getText().toString());
        assertEquals("第1期 2024-01-01～2024-03-31", detail.tvTime.getText().toString());
        assertEquals(List.of("河南省", "陕西省", "浙江省", "山西省"), rowTexts(detail.base_recycle_view, R.id.tv_city));
        // Loading another period does not count another view: the server total stays at before +
        // 1.
        assertEquals(before + 1, views("ww-2024-3"));
    }

    @Test
    public void aTopicTheServerDoesNotKnowLeavesTheDetailEmptyAndOffersNoPeriods() {
        RiskLevelDetailNewActivity detail = openDetail("gone-1");
        // Waits until OkGo has no calls running, so every request the screen made has replied
        // before the empty state is checked.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        advance(100);
        // For an unknown topic no detail bean is kept and the title stays empty.
        assertNull(detail.detailBean);
        assertEquals("", detail.tvTitle.getText().toString());
        tap(detail.tvTime);
        advance(100);
        // With no detail loaded, tapping the time line builds no picker.
        assertNull(detail.picker);
    }
}
