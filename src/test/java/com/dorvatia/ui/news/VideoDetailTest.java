/*
 * Tests the video detail screen against the SERVER fixture, using Robolectric's ShadowMediaPlayer
 * and ConnectivityManager shadows. Before each test, onWifi marks Wi-Fi connected and registers
 * media info for two video URLs. Tests reach the screen through launch, which replays the app
 * navigator's intent, or through open, which also waits for the player and the comment area.
 * Playback time moves only through advance. Server state is read and written over HTTP (get,
 * comments, comment) and compared with what the UI shows. The network, known and touch helpers
 * here set up each case.
 */
package com.dorvatia.ui.news;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.pop.PublicToastPop;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.activity.VideoDetailActivity;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import event.EventMessage;
import function.enums.PageType;
import support.ActivityNavigator;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.VideoView;

import static com.dorvatia.ui.news.NewsDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Video detail (VideoDetailActivity on BaseVideoActivity): playback, comments, collect, share, related videos. */
public class VideoDetailTest extends AppTest {
    /**
     * These ids come from the dkplayer controller library: the fullscreen button and the
     * play/pause button, used by several tests.
     */
    static final int FULLSCREEN = xyz.doikki.videocontroller.R.id.fullscreen, PLAY = xyz.doikki.videocontroller.R.id.iv_play;

    /** On Wi-Fi (dkplayer holds a video back on mobile data), with the stand-in's videos known to the media player. */
    @Before
    public void onWifi() {
        network(true);
        // MediaInfo(60000, 100) is a 60000 ms video whose preparation takes 100 ms of shadow time.
        known(new ShadowMediaPlayer.MediaInfo(60000, 100));
    }

    /**
     * Registers one MediaInfo for both v1.mp4 and v2.mp4 under the server base. Registering again
     * for the same source replaces the entry, which the error test uses to make its retry succeed.
     */
    static void known(ShadowMediaPlayer.MediaInfo info) {
        for (String name : new String[]{"v1", "v2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SERVER.baseUrl() + "/video/" + name + ".mp4"), info);
        }
    }

    /**
     * Mobile info is always cleared. With on, Wi-Fi is connected and is the active network;
     * otherwise Wi-Fi and the active network are both null, so there is no connection at all.
     */
    static void network(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /**
     * Changes the shadowed state and then broadcasts CONNECTIVITY_ACTION so registered receivers
     * react; advance(16) lets their posted work run.
     */
    static void networkChanged(boolean on) {
        network(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        advance(16);
    }

    /** The screen as a video row of the feed opens it (the id under "keyword"). */
    static ActivityController<VideoDetailActivity> launch(int id) {
        // The intent is built by the app's own navigator and the started one is handed to
        // buildActivity, so its extras match what the feed sends.
        ActivityNavigator.openDetail(RuntimeEnvironment.getApplication(), VideoDetailActivity.class, id);
        return Robolectric.buildActivity(VideoDetailActivity.class, started()).setup();
    }

    /**
     * Waits until topPlayer exists and either the comments are loaded or the no-comment label
     * shows, which covers videos with and without comments. Advancing 600 ms then lets the 100 ms
     * preparation finish and playback start.
     */
    static VideoDetailActivity open(int id) {
        VideoDetailActivity detail = launch(id).get();
        waitFor(() -> detail.topPlayer != null && (detail.comments != null || detail.tv_noElvNum.isShown()));
        advance(600);
        return detail;
    }

    /**
     * Posts a comment directly to the server, with the text URL-encoded as UTF-8 and the token as
     * a query parameter. Reading the body blocks until the request completes.
     */
    static void comment(int contentId, String text, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/usercomment?contentId=" + contentId
                + "&commentText=" + URLEncoder.encode(text, "UTF-8") + "&JEECMS-Auth-Token=" + token).openConnection();
        c.setRequestMethod("POST");
        c.getInputStream().readAllBytes();
    }

    /**
     * Sends one single-pointer event with its down and event times both set to now; successive
     * calls build a gesture.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void opensAfterTheViewCountAndPlaysToTheEnd() throws Exception {
        // Views are read before opening, so the label must show seen + 1, proving that opening
        // counted exactly one view.
        int seen = get("/appContent/getContentDetail?id=104").getInt("views");
        VideoDetailActivity detail = open(104);
        JSONObject item = article(104);
        // The date label is the first 10 characters of the server's time field.
        assertEquals(List.of(item.getString("title"), item.getString("sourceName"), item.getString("time").substring(0, 10), (seen + 1) + "次阅读"),
                List.of(detail.tvVideoTitle.getText().toString(), detail.tv_videoDetail_souse.getText().toString(),
                        detail.tvVideoPlayTime.getText().toString(), detail.tvVideoPlayNum.getText().toString()));
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains(item.getString("content")));
        assertTrue(detail.rl_parent.isShown() && detail.ll_list.isShown());

        VideoView player = detail.topPlayer;
        assertTrue(player.getParent() == detail.mainFrameLayout && player.isPlaying() && !detail.topPrepareView.isShown());
        // The first PLAY tap pauses and the second resumes. Advancing the full 60000 ms duration
        // then reaches completion and shows the complete view.
        tap(player.findViewById(PLAY));
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        tap(player.findViewById(PLAY));
        advance(60000);
        assertTrue(player.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED && detail.topCompleteView.isShown());
        tap(player.findViewById(xyz.doikki.videocontroller.R.id.iv_replay));
        // 200 ms covers the 100 ms preparation after replay.
        advance(200);
        assertTrue(player.isPlaying() && !detail.topCompleteView.isShown());
    }

    @Test
    public void aPlaybackErrorShowsTheErrorViewAndRetries() {
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60000, 100);
        // The error fires 1000 ms into playback. After open's 600 ms, another 1000 ms passes that
        // point.
        broken.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        known(broken);
        VideoDetailActivity detail = open(104);
        advance(1000);
        assertTrue(detail.topPlayer.getCurrentPlayState() == VideoView.STATE_ERROR && detail.topErrorView.isShown());
        // A working entry replaces the broken one before the retry, so the second prepare
        // succeeds.
        known(new ShadowMediaPlayer.MediaInfo(60000, 100));
        tap(detail.topErrorView.findViewById(xyz.doikki.videocontroller.R.id.status_btn));
        advance(200);
        assertTrue(detail.topPlayer.isPlaying() && !detail.topErrorView.isShown());
    }

    @Test
    public void fullScreenShowsTheTitleSeeksBySwipeAndBackLeavesIt() {
        VideoDetailActivity detail = open(104);
        VideoView player = detail.topPlayer;
        tap(player.findViewById(FULLSCREEN));
        // A tap on the controller while fullscreen brings up its overlay; 400 ms lets the title
        // bar show.
        touch(detail.topController, MotionEvent.ACTION_DOWN, 540, 900);
        touch(detail.topController, MotionEvent.ACTION_UP, 540, 900);
        advance(400);
        assertTrue(player.isFullScreen() && find(detail, TitleView.class).isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // The swipe goes DOWN at x 300, then MOVE at 500 and 700. It must seek past 20000 ms of
        // the 60000 ms video.
        for (int x = 300, action = MotionEvent.ACTION_DOWN; x <= 700; x += 200, action = MotionEvent.ACTION_MOVE) {
            touch(detail.topController, action, x, 900);
        }
        touch(detail.topController, MotionEvent.ACTION_UP, 700, 900);
        advance(100);
        assertTrue(player.getCurrentPosition() > 20000);

        // The first back only leaves fullscreen and returns to portrait; the second back finishes
        // the screen.
        detail.onBackPressed();
        assertFalse(player.isFullScreen() || detail.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void withoutNetworkNothingIsRequested() throws Exception {
        network(false);
        int seen = get("/appContent/getContentDetail?id=104").getInt("views");
        VideoDetailActivity detail = launch(104).get();
        advance(600);
        assertTrue(detail.ll_noNet.isShown() && !detail.rl_parent.isShown() && detail.topPlayer == null);
        // An unchanged view count shows that the detail request never went out.
        assertEquals(seen, get("/appContent/getContentDetail?id=104").getInt("views"));
    }

    @Test
    public void losingTheNetworkWarnsInFrontUntilItIsBack() {
        ActivityController<VideoDetailActivity> screen = launch(104);
        networkChanged(false);
        // Losing the network shows an AlertDialog titled 网络提醒, and regaining it dismisses that
        // dialog.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing() && "网络提醒".equals(shadowOf(warning).getTitle().toString()));
        networkChanged(true);
        assertFalse(warning.isShowing());
        screen.pause();
        networkChanged(false);
        // After pause, a second loss creates no new dialog: the latest one is still the dismissed
        // one, so the warning appears only while the screen is in front.
        assertTrue(warning == ShadowAlertDialog.getLatestAlertDialog() && !warning.isShowing());
    }

    /**
     * Records the type of every EventMessage posted on the default EventBus while it is
     * registered.
     */
    public static class Listener {
        public final List<PageType> types = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            types.add(message.getType());
        }
    }

    @Test
    public void aTouchOutsideTheBoxHidesTheKeyboardAndRefocusPostsTheEvent() {
        loginAs("13900000401");
        ActivityController<VideoDetailActivity> screen = launch(104);
        VideoDetailActivity detail = screen.get();
        waitFor(() -> detail.videoDetail != null);
        tap(detail.etElv);
        EditText box = find(detail, CommentPop.class).editText;
        // Marking the pop's box as the activity's current focus lets the screen's touch handling
        // compare touch points against that box.
        shadowOf(detail).setCurrentFocus(box);
        InputMethodManager keyboard = detail.getSystemService(InputMethodManager.class);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        // A touch 5 px inside the box's window position keeps focus and the keyboard; a touch at
        // (20, 20), outside it, clears both.
        touch(detail.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        assertTrue(box.hasFocus() && shadowOf(keyboard).isSoftInputVisible());
        touch(detail.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 20, 20);
        assertFalse(box.hasFocus() || shadowOf(keyboard).isSoftInputVisible());

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // Losing and then regaining window focus must post exactly one event, of type 评论弹窗消失. The
        // listener is registered only around this step, so it catches nothing else.
        screen.windowFocusChanged(false).windowFocusChanged(true);
        EventBus.getDefault().unregister(listener);
        assertEquals(List.of(PageType.评论弹窗消失), listener.types);
        // The screen is registered on EventBus while alive and unregistered once destroyed.
        assertTrue(EventBus.getDefault().isRegistered(detail));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(detail));
    }

    @Test
    public void commentsShowTheNewestThreeAndTheDialogAllOrNone() throws Exception {
        String token = loginAs("13900000402");
        // Four comments go to video 108 before opening. The 全部 label shows the server's count, the
        // list shows 3 rows, and row 0 holds the first comment the server returns.
        for (String text : List.of("航拍太震撼了", "想去运河边走走", "配乐很好听", "求拍摄地点")) comment(108, text, token);
        JSONArray newest = comments(108, token, 2);
        VideoDetailActivity detail = open(108);
        assertEquals("全部（" + newest.length() + "）", detail.tvAllElvNum.getText().toString());
        assertEquals(3, detail.elvRecycleview.getAdapter().getItemCount());
        assertTrue(shown(row(detail.elvRecycleview, 0), new ArrayList<>()).contains(newest.getJSONObject(0).getString("content")));
        tap(detail.tvAllElvNum);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.recycle_hot).isShown());

        // Video 104 has no comments: the empty label shows, 全部 is hidden, and tapping it gives the
        // 暂无更多评论! toast.
        VideoDetailActivity none = open(104);
        assertTrue(none.tv_noElvNum.isShown() && !none.tvAllElvNum.isShown());
        tap(none.tvAllElvNum);
        assertEquals("暂无更多评论!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void writingReplyingAndLikingReachTheServer() throws Exception {
        VideoDetailActivity detail = open(108);
        // Before login, tapping the box starts LoginActivity instead of opening the pop.
        tap(detail.etElv);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        String token = loginAs("13900000403");
        tap(detail.etElv);
        CommentPop pop = find(detail, CommentPop.class);
        pop.editText.setText("运河夜景也很美");
        tap(pop.findViewById(R.id.img_send));
        waitFor(() -> find(detail, PublicToastPop.class) != null);
        // The server's userName for the new comment is the name that the reply pop must address.
        String name = byContent(comments(108, token, 2), "运河夜景也很美").getString("userName");

        VideoDetailActivity again = open(108);
        View first = row(again.elvRecycleview, 0);
        // Tapping rl_time on row 0 opens a reply pop addressed to that comment's author; the
        // server stores the reply as that comment's child.
        tap(first.findViewById(R.id.rl_time));
        CommentPop reply = find(again, CommentPop.class);
        assertEquals(name, ((TextView) reply.findViewById(R.id.tv_elvName)).getText().toString());
        reply.editText.setText("同感");
        tap(reply.findViewById(R.id.img_send));
        waitFor(() -> find(again, PublicToastPop.class) != null);
        JSONObject child = byContent(comments(108, token, 2), "运河夜景也很美").getJSONArray("childList").getJSONObject(0);
        assertEquals(List.of("同感", name), List.of(child.getString("content"), child.getString("reUserName")));
        // After the reply is sent, commentId + replyId must be 0.
        assertEquals(0, again.commentId + again.replyId);

        TextView count = first.findViewById(R.id.tv_elvNum);
        // Liking selects tv_elv, shows 1 and sets the server's likeNum to 1; a second tap
        // unselects it and shows 0.
        tap(first.findViewById(R.id.ll_zan));
        waitFor(() -> first.findViewById(R.id.tv_elv).isSelected());
        assertEquals("1", count.getText().toString());
        assertEquals(1, byContent(comments(108, token, 2), "运河夜景也很美").getInt("likeNum"));
        tap(first.findViewById(R.id.ll_zan));
        waitFor(() -> !first.findViewById(R.id.tv_elv).isSelected());
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void collectingFollowsTheServersState() {
        // Collecting while logged out starts LoginActivity.
        tap(open(104).imgZan);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        loginAs("13900000404");
        VideoDetailActivity detail = open(104);
        tap(detail.imgZan);
        waitFor(() -> detail.imgZan.isSelected());
        assertEquals("收藏成功", find(detail, PublicToastPop.class).hintView.getText().toString());
        // Each open reads the collect state from the server, so the selection persists across
        // screens; after a cancel, a fresh open shows it unselected.
        VideoDetailActivity again = open(104);
        assertTrue(again.imgZan.isSelected());
        tap(again.imgZan);
        waitFor(() -> !again.imgZan.isSelected());
        assertEquals("取消成功", find(again, PublicToastPop.class).hintView.getText().toString());
        assertFalse(open(104).imgZan.isSelected());
    }

    @Test
    public void sharingHandsTheVideoOrItsPosterOn() throws Exception {
        VideoDetailActivity detail = open(104);
        tap(detail.findViewById(R.id.img_more));
        RecyclerView platforms = find(detail, SharePop.class).recyclerView;
        // Platform row 1 records a link share built by buildTjUrl("104") with the article's title
        // and description. Row 0 instead opens a poster popup whose page URL ends in ?id=104.
        tap(row(platforms, 1));
        List<UMShareAPI.Share> shares = UMShareAPI.get(detail).shares;
        UMShareAPI.Share share = shares.get(shares.size() - 1);
        assertEquals(List.of(ApiUrls.buildTjUrl("104"), article(104).getString("title"), article(104).getString("description")),
                List.of(share.url, share.title, share.content));
        tap(row(platforms, 0));
        assertTrue(shadowOf(find(detail, ShareImgPopup.class).webView).getLastLoadedUrl().endsWith("?id=104"));
    }

    @Test
    public void aRelatedVideoPlaysInItsRowUntilTheHeaderIsTapped() throws Exception {
        VideoDetailActivity detail = open(104);
        waitFor(() -> detail.bottomRecycleview.getAdapter() != null);
        RecyclerView related = detail.bottomRecycleview;
        int clip = 0;
        while (!shown(row(related, clip), new ArrayList<>()).contains(article(104).getString("title"))) clip++;
        View container = row(related, clip).findViewById(R.id.player_container);
        tap(container);
        advance(200);
        // Tapping that row's container moves listPlayer into it and plays it, while topPlayer is
        // detached and IDLE, so only one player runs at a time.
        assertTrue(detail.listPlayer.getParent() == container && detail.listPlayer.isPlaying());
        assertTrue(detail.topPlayer.getParent() == null && detail.topPlayer.getCurrentPlayState() == VideoView.STATE_IDLE);
        tap(detail.listPlayer.findViewById(FULLSCREEN));
        // Back in the list player's fullscreen only leaves fullscreen and does not finish the
        // screen.
        detail.onBackPressed();
        assertFalse(detail.listPlayer.isFullScreen() || detail.isFinishing());

        // Tapping the header moves playback back to topPlayer and returns listPlayer to detached
        // and IDLE.
        tap(detail.mainFrameLayout);
        advance(200);
        assertTrue(detail.topPlayer.getParent() == detail.mainFrameLayout && detail.topPlayer.isPlaying());
        assertTrue(detail.listPlayer.getParent() == null && detail.listPlayer.getCurrentPlayState() == VideoView.STATE_IDLE);
    }
}
