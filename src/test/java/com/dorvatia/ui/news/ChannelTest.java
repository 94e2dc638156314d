/*
 * Tests channel management opened from the 资讯 tab: reordering by drag, adding and removing
 * channels, the minimum-count rule, and saving. Saving must rebuild the news pager with the saved
 * order and store the channel ids on the server's user. drag builds one touch gesture (a long
 * press, three moves and a release) and advances the clock between events so the grid sees a long
 * press followed by a drag.
 */
package com.dorvatia.ui.news;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.model.NewsTitleBean;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.news.activity.ChannelMannergerActivity;
import com.dorvatia.ui.news.fragment.NewsLookFragment;
import com.dorvatia.ui.news.fragment.RecommendItemFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Channel management (ChannelMannergerActivity) from the 资讯 tab's channel button. Phones 1390000050x. */
public class ChannelTest extends AppTest {

    /**
     * Channel names in list order, for comparing with the expected order.
     */
    private static List<String> names(List<NewsTitleBean> channels) {
        List<String> names = new ArrayList<>();
        for (NewsTitleBean channel : channels) names.add(channel.getChannelName());
        return names;
    }

    /** Long-presses the cell at from, then moves it a little past the cell at to and lets go. */
    private static void drag(RecyclerView grid, int from, int to) {
        // The gesture starts 5px inside the source cell. dx is the horizontal gap to the target
        // cell plus 60px more in the same direction: a target 200px to the right gives dx = 260. y
        // never changes.
        View a = row(grid, from), b = row(grid, to);
        float x = a.getX() + 5, y = a.getY() + 5, dx = b.getX() - a.getX() + Math.signum(b.getX() - a.getX()) * 60;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 800ms before any move goes past the platform long-press timeout, so the grid
        // starts a drag.
        advance(800);
        // The move arrives in three steps of dx/3, each followed by 20ms.
        for (int i = 1; i <= 3; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 3, y, 0));
            advance(20);
        }
        // Every event shares downTime, so the grid treats them as one gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        advance(500);
    }

    @Test
    public void channelsAreReorderedAddedRemovedAndSavedAndTheNewsTabFollows() throws Exception {
        loginAs("13900000501");
        MainActivity main = launch(MainActivity.class);
        NewsLookFragment news = (NewsLookFragment) main.fragments.get(0);
        waitFor(() -> news.pagerAdapter.titles.size() == 4);
        assertEquals(List.of("推荐", "要闻", "文旅", "专题"), news.pagerAdapter.titles);
        tap(news.getView().findViewById(R.id.open_channel));
        ChannelMannergerActivity channels = (ChannelMannergerActivity) follow(main);
        waitFor(() -> channels.dragAdapter != null && channels.allAdapter != null);
        assertEquals(List.of("推荐", "专题", "要闻", "文旅"), names(channels.mineChannels));
        assertEquals(List.of("出行", "视频", "文博", "美食"), names(channels.recommendChannels));

        tap(channels.tvRight);
        assertEquals("完成", channels.tvRight.getText().toString());
        RecyclerView grid = channels.dragRecycle;
        // In edit mode the cell at position 2 shows its delete badge and the one at position 1
        // does not.
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.rl_delete).getVisibility());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.rl_delete).getVisibility());
        // a long press and a drag swap 要闻 and 文旅; the first two places keep theirs
        drag(grid, 2, 3);
        // This drag starts on a cell that keeps its place, so the order must stay as the first
        // drag left it.
        drag(grid, 1, 3);
        assertEquals(List.of("推荐", "专题", "文旅", "要闻"), names(channels.mineChannels));

        // Add is tapped twice on recommended row 0. Each add moves that channel out of the
        // recommended list, so 出行 then 视频 are appended. Deleting grid row 3 (要闻) moves it to the
        // end of the recommended list.
        tap(row(channels.recycleAll, 0).findViewById(R.id.img_add));
        tap(row(channels.recycleAll, 0).findViewById(R.id.img_add));
        tap(row(grid, 3).findViewById(R.id.img_delete));
        assertEquals(List.of("推荐", "专题", "文旅", "出行", "视频"), names(channels.mineChannels));
        assertEquals(List.of("文博", "美食", "要闻"), names(channels.recommendChannels));
        // With five channels the save is refused with the minimum toast.
        tap(channels.tvRight);
        assertEquals("至少保留6个频道", toast());

        tap(channels.tvRight);
        // Recommended row 2 (要闻) and then row 0 (文博) are tapped, giving seven channels before
        // saving.
        tap(row(channels.recycleAll, 2).findViewById(R.id.tv_title));
        tap(row(channels.recycleAll, 0).findViewById(R.id.tv_title));
        tap(channels.tvRight);
        waitFor(() -> news.pagerAdapter.titles.size() == 7);
        assertEquals(List.of("推荐", "文旅", "出行", "视频", "要闻", "文博", "专题"), news.pagerAdapter.titles);
        RecommendItemFragment second = (RecommendItemFragment) news.pagerAdapter.getItem(1);
        waitFor(() -> second.isAdded() && second.adapter != null && second.adapter.getItemCount() == 5);
        // The second page's channelId must equal the channelId the server stored for the user's
        // second channel, so the pager follows the saved list.
        assertEquals(2316, second.channelId);
        assertEquals(2316, SERVER.store.user("13900000501").getJSONArray("channels").getJSONObject(1).getInt("channelId"));
        assertEquals(List.of("推荐", "专题", "文旅", "出行", "视频", "要闻", "文博"), names(channels.mineChannels));
    }
}
