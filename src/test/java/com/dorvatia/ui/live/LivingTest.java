/*
 * Tests of LivingActivity against the server's live records: playing and refreshing the stream,
 * the ended and not-started states, the synopsis, comments and sharing. Before each test a
 * connected Wi-Fi network is set and live 201's stream URL is given to ShadowMediaPlayer, so the
 * player can reach the playing state. open launches the activity the way the app's rows do and
 * waits for its detail and title. live returns the store's record, which a test can edit to change
 * the status the server reports. rows brings each position into view and collects its texts, using
 * "-" for views not shown.
 */
package com.dorvatia.ui.live;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.pop.PublicToastPop;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.live.fragment.LiveElvFragment;
import com.dorvatia.ui.live.fragment.LiveSynopsisFragment;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import app.common.AppLifecycle;
import support.ActivityNavigator;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live screen: its stream and state, synopsis, comments and share. Phones 1390000060x. */
public class LivingTest extends AppTest {

    /** A device on Wi-Fi (dkplayer asks before playing on a mobile network), the stand-in's stream playable. */
    @Before
    public void wifiAndStream() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is connected Wi-Fi, set on the shadow ConnectivityManager before any
        // activity is built.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // MediaInfo takes a duration and a preparation delay: one hour of stream, prepared after
        // 300 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SERVER.baseUrl() + "/video/live-201.mp4"),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 300));
    }

    /** LivingActivity opened as the 直播 tab's rows and banner open it. */
    private static ActivityController<LivingActivity> open(int id) {
        ActivityNavigator.startWithId(RuntimeEnvironment.getApplication(), LivingActivity.class, id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LivingActivity> controller = Robolectric.buildActivity(LivingActivity.class, intent).setup();
        // liveDetail alone is not enough to wait for; the title is filled in a later step.
        waitFor(() -> controller.get().liveDetail != null && controller.get().tvLiveTitle.length() > 0);
        return controller;
    }

    private static JSONObject live(int id) {
        return SERVER.store.find("lives", "id", String.valueOf(id));
    }

    private static LiveElvFragment comments(LivingActivity a) {
        // Page 1 of the pager holds the comments fragment, page 0 the synopsis.
        return (LiveElvFragment) a.pagerAdapter.getItem(1);
    }

    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Advancing 20 ms lets the scrolled-to row be laid out before its holder is looked up.
            advance(20);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            for (int id : ids) {
                TextView view = row.findViewById(id);
                // isShown is false when the view or any parent is hidden, which the expected lists
                // write as "-".
                texts.add(view.isShown() ? view.getText().toString() : "-");
            }
        }
        return texts;
    }

    @Test
    public void aLivingLiveShowsItsDetailPlaysItsStreamRefreshesItEachMinuteAndEndsWhenTheServerSaysSo() throws Exception {
        LivingActivity a = open(201).get();
        assertEquals("大运河文化节开幕式直播", a.tvLiveTitle.getText().toString());
        assertEquals("文旅频道", a.tvLiveName.getText().toString());
        assertEquals("1280", a.tvLiveFireNum.getText().toString());
        waitFor(() -> a.videoPlayer.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // The half-second advance lets the status check that runs beside the stream's start finish
        // before the overlay and error views are checked.
        advance(500);
        assertEquals(View.GONE, a.rl_liveOver.getVisibility());
        // the status check that raced the stream's start leaves no error over the playing stream
        assertEquals(View.GONE, a.errorView.getVisibility());

        List<Integer> states = new ArrayList<>();
        a.videoPlayer.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }
        });
        while (a.elapsedSeconds <= 60) advance(1000); // the minute's tick reloads the stream
        // The listener only sees states after it is added, so the first one is the preparing state
        // from the minute's reload.
        assertEquals(VideoView.STATE_PREPARING, (int) states.get(0));
        waitFor(() -> a.videoPlayer.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(View.GONE, a.errorView.getVisibility());

        // The record is shared through the static store, so the status is set back to 1 in the
        // finally block for the other tests.
        live(201).put("status", 2);
        try {
            // Five seconds let the next status check see status 2, which shows the ended text and
            // hides the player.
            advance(5000);
            waitFor(() -> a.rl_liveOver.getVisibility() == View.VISIBLE);
            assertEquals("直播已结束", a.tv_live_state.getText().toString());
            assertEquals(View.GONE, a.videoPlayer.getVisibility());
        } finally {
            live(201).put("status", 1);
        }
    }

    @Test
    public void goingAwayPausesTheStreamComingBackPlaysItOnAndClosingReleasesIt() {
        ActivityController<LivingActivity> controller = open(201);
        LivingActivity a = controller.get();
        VideoView player = a.videoPlayer;
        waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        controller.pause().stop();
        // Pause then stop leaves the player paused rather than released.
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        controller.start().resume();
        // The advance crosses the minute refresh, after which the stream must be playing again.
        advance(65_000); // through the minute refresh
        waitFor(player::isPlaying);
        tap(a.findViewById(R.id.img_back));
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();
        // Only destroy, after the back tap has finished the activity, takes the player back to
        // idle.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void aDeepLinkOpensALiveNotYetStartedWithItsCoverAndNoSynopsis() {
        // AppLifecycle state left by earlier tests is cleared before MainActivity handles the deep
        // link.
        AppLifecycle.instance.application = null;
        AppLifecycle.instance.startedCount = 0;
        AppLifecycle.instance.listeners.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dorvatia://app?channle=6&channelId=202"))).setup().get();
        // MainActivity starts LivingActivity for this link with id 202, which is built from the
        // started intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivingActivity.class.getName(), intent.getComponent().getClassName());
        LivingActivity a = Robolectric.buildActivity(LivingActivity.class, intent).setup().get();
        waitFor(() -> a.liveDetail != null);
        assertEquals("非遗市集探访", a.tvLiveTitle.getText().toString());
        // Live 202 has not started: the overlay shows the not-started text and the player is
        // hidden.
        assertEquals(View.VISIBLE, a.rl_liveOver.getVisibility());
        assertEquals(View.GONE, a.videoPlayer.getVisibility());
        assertEquals("暂未开始", a.tv_live_state.getText().toString());
        LiveSynopsisFragment synopsis = (LiveSynopsisFragment) a.pagerAdapter.getItem(0);
        waitFor(() -> synopsis.adapter != null && texts(a).contains("暂无数据"));
        // With no synopsis parts, the empty hint shows and the adapter has no items.
        assertEquals(0, synopsis.adapter.getItemCount());
    }

    @Test
    public void theSynopsisListsItsPartsWithTheEndHintOnlyUnderTheLast() {
        LivingActivity a = open(201).get();
        LiveSynopsisFragment synopsis = (LiveSynopsisFragment) a.pagerAdapter.getItem(0);
        waitFor(() -> synopsis.adapter != null && synopsis.adapter.getItemCount() == 3);
        // Four texts per part: time, title, content, end hint; the third part shows no content,
        // and only it shows the end hint.
        assertEquals(List.of("2024-05-20 19:30", "开幕致辞", "主办方介绍本届文化节的主题与活动安排。", "-",
                        "2024-05-20 19:50", "非遗展演", "昆曲、评弹与剪纸艺人同台展示。", "-",
                        "2024-05-20 20:40", "运河灯光秀", "-", "没有更多了"),
                rows(synopsis.recyclerView, R.id.tv_time, R.id.tv_title, R.id.tv_content, R.id.tv_noMore));
    }

    @Test
    public void aSignedInUsersCommentShowsAtTheTopAtOnceOrWaitsForReview() throws Exception {
        LivingActivity loggedOut = open(201).get();
        tap(loggedOut.et_elv);
        // Logged out, tapping the comment field starts login.
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900000601");
        LivingActivity a = open(201).get();
        // The comments page is selected first, so its fragment loads its list.
        a.viewPager.setCurrentItem(1);
        LiveElvFragment list = comments(a);
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() >= 2);
        int before = list.adapter.getItemCount();
        tap(a.findViewById(R.id.img_send));
        waitFor(() -> find(a, CommentPop.class) != null);
        CommentPop pop = find(a, CommentPop.class);
        pop.editText.setText("灯光秀什么时候开始？");
        tap(pop.findViewById(R.id.img_send));
        // Sending adds one row and closes CommentPop.
        waitFor(() -> list.adapter.getItemCount() == before + 1);
        assertNull(find(a, CommentPop.class));
        // The new comment is row 0, so its name and content are the first two texts.
        assertEquals(List.of("用户0601", "灯光秀什么时候开始？"), rows(list.recyclerView, R.id.tv_elvName, R.id.tv_elvContent).subList(0, 2));

        // 202 reviews its comments first: a hint instead
        LivingActivity reviewed = open(202).get();
        // onSend is called directly; for 202 the reply adds no row and shows a PublicToastPop hint
        // instead.
        reviewed.onSend("期待开播");
        waitFor(() -> find(reviewed, PublicToastPop.class) != null);
        assertEquals("评论成功，审核通过后展示", find(reviewed, PublicToastPop.class).hintView.getText().toString());
    }

    @Test
    public void sharingHandsTheLivesLinkToThePlatformsOrItsPosterAndNeedsTheDetail() throws Exception {
        LivingActivity a = open(201).get();
        tap(a.findViewById(R.id.img_more));
        SharePop share = find(a, SharePop.class);
        List<UMShareAPI.Share> shares = UMShareAPI.get(a).shares;
        int before = shares.size();
        RecyclerView platforms = share.recyclerView;
        platforms.scrollToPosition(1);
        advance(20);
        // Position 1 of the platform list is WeChat and position 0 the poster; each is scrolled
        // into view before it is tapped.
        tap(platforms.findViewHolderForAdapterPosition(1).itemView);
        UMShareAPI.Share shared = shares.get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        // The link comes from buildLiveUrl; the image and text come from the live record and from
        // the store's liveExtras for 201.
        assertEquals(List.of(ApiUrls.buildLiveUrl("201"), "大运河文化节开幕式直播", live(201).getString("coverImage"),
                        SERVER.store.object("liveExtras").getJSONObject("201").getString("liveDescription")),
                List.of(shared.url, shared.title, shared.imageUrl, shared.content));
        tap(platforms.findViewHolderForAdapterPosition(0).itemView);
        ShareImgPopup poster = find(a, ShareImgPopup.class);
        // The poster id is the live id followed by a content-type parameter.
        assertEquals("201&contentType=live", poster.posterId);

        // Live 299 has no record, so its detail stays unset.
        ActivityNavigator.startWithId(RuntimeEnvironment.getApplication(), LivingActivity.class, 299);
        LivingActivity missing = Robolectric.buildActivity(LivingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        advance(1000);
        // Without a detail, the share button on the bar opens no SharePop and only shows the error
        // toast, read from the toast's own tv_message.
        tap(missing.findViewById(R.id.img_more_bar));
        assertNull(find(missing, SharePop.class));
        assertEquals("数据错误,请退出重试", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
    }
}
