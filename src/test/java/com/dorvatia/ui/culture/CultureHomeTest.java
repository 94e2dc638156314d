/*
 * Robolectric tests drive an account's home screen and the culture detail screen against the test
 * server's data in SERVER.store. The home helper launches through ActivityNavigator, so the
 * activity gets the same intent the lists build, and waits until the header has loaded. The touch
 * helper sends a single raw touch event. Most tests start logged out, expect the first follow or
 * message tap to start LoginActivity, then call loginAs and repeat the tap for that phone. The
 * follows helper and the idle check come from CultureTest.
 */
package com.dorvatia.ui.culture;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.culture.activity.CultureDetailActivity;
import com.dorvatia.ui.culture.activity.CultureHomeActivity;
import com.dorvatia.ui.culture.fragment.CultureChoicenessFragment;
import com.dorvatia.ui.culture.fragment.CultureNewFragment;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.widget.photos.ImgAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import support.ActivityNavigator;

import static com.dorvatia.ui.culture.CultureTest.follows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account's home (CultureHomeActivity): header, follow, tabs, share, a message with pictures; the detail prototype. */
public class CultureHomeTest extends AppTest {

    /** The home as the lists open it (the account id under "keyword"), with its header loaded. */
    static CultureHomeActivity home(int id) {
        // startWithId only records the intent on the shadow application; it is read back here and
        // used to build the activity, so the test checks the real extras.
        ActivityNavigator.startWithId(RuntimeEnvironment.getApplication(), CultureHomeActivity.class, id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CultureHomeActivity home = Robolectric.buildActivity(CultureHomeActivity.class, intent).setup().get();
        // setup() returns before the header request answers; the text views are only filled once
        // cultureBean is set.
        waitFor(() -> home.cultureBean != null);
        return home;
    }

    static void touch(View view, int action) {
        // Down and event time are both "now", the point is (10,10) and there is no meta state,
        // which is enough for views that react to raw touches instead of clicks.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void theHomeShowsTheAccountAndItsTabsFollowsItAndSharesIt() throws Exception {
        CultureHomeActivity home = home(9002);
        int ups = 0;
        // The expected like total is summed from the store's ups for articles 108, 104 and 103, so
        // editing those records moves the expected header value with them.
        for (int id : new int[]{108, 104, 103}) ups += SERVER.store.find("articles", "id", "" + id).getInt("ups");
        assertEquals(List.of("运河影像", "用镜头记录千年水脉", "3", "" + ups), List.of(home.tvUnitName.getText().toString(),
                home.tvUnitContent.getText().toString(), home.tvWZNum.getText().toString(), home.tvHYDNum.getText().toString()));
        // Tab 0 holds the latest list and tab 1 the choice list; both load on their own requests,
        // hence the wait for 3 and 1 rows.
        CultureNewFragment latest = (CultureNewFragment) home.fragments.get(0);
        CultureChoicenessFragment choice = (CultureChoicenessFragment) home.fragments.get(1);
        waitFor(() -> latest.getDataCount() == 3 && choice.getDataCount() == 1);
        // On an account's own home, the latest rows hide the type label and the choice row hides
        // its item1_rl_cul block.
        assertEquals(View.GONE, row(latest.recyclerView, 0).findViewById(R.id.item1_tv_netType).getVisibility());
        View chosen = row(choice.recyclerView, 0);
        assertEquals(List.of("航拍大运河：千年水脉的新生", View.GONE), List.of(text(chosen, R.id.tv_title_video), chosen.findViewById(R.id.item1_rl_cul).getVisibility()));

        tap(home.tvAttention);
        // Logged out, the follow tap only starts LoginActivity and changes no count.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        loginAs("13900000704");
        // The fan count is read after login, so the checks below are relative to whatever the
        // server holds.
        int fans = Integer.parseInt(home.tvFanceNum.getText().toString());
        tap(home.tvAttention);
        // The follow request is asynchronous; only its reply changes the label, the fan count and
        // the server's follow set for this phone.
        waitFor(() -> "已关注".equals(home.tvAttention.getText().toString()));
        assertEquals(String.valueOf(fans + 1), home.tvFanceNum.getText().toString());
        assertTrue(follows("13900000704").contains("9002"));
        // A second tap undoes the follow, and the fan count returns to its earlier value.
        tap(home.tvAttention);
        waitFor(() -> "关注".equals(home.tvAttention.getText().toString()));
        assertEquals(String.valueOf(fans), home.tvFanceNum.getText().toString());

        tap(home.findViewById(R.id.img_more));
        // SharePop is found in the decor view; row 0 of its platform list is WeChat.
        RecyclerView platforms = CultureTest.find(home.getWindow().getDecorView(), SharePop.class).recyclerView;
        List<UMShareAPI.Share> shares = UMShareAPI.get(home).shares;
        // UMShareAPI records every share in one list; the size taken before the tap picks out the
        // entry this tap adds.
        int before = shares.size();
        tap(row(platforms, 0));
        UMShareAPI.Share share = shares.get(before);
        // The shared link comes from buildUserListUrl with the account id; the title and text are
        // the header's name and intro.
        assertEquals(List.of(SHARE_MEDIA.WEIXIN, ApiUrls.buildUserListUrl("9002"), "运河影像", "用镜头记录千年水脉"),
                List.of(share.platform, share.url, share.title, share.content));
    }

    @Test
    public void aMessageWithAPictureFromThePickerIsLeftForTheAccount() throws Exception {
        CultureHomeActivity home = home(9001);
        // img_move reacts to touches, so a down then an up stands for a tap; logged out, it starts
        // login.
        touch(home.img_move, MotionEvent.ACTION_DOWN);
        touch(home.img_move, MotionEvent.ACTION_UP);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900000705");
        // The camera and storage permissions are granted before the second touch, which then shows
        // the message dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(home.img_move, MotionEvent.ACTION_DOWN);
        touch(home.img_move, MotionEvent.ACTION_UP);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_commit));
        // Committing with no text only shows the toast asking for a message.
        assertEquals("请输入留言！", toast());

        RecyclerView photos = dialog.findViewById(R.id.recycle_photos);
        // Row 0 is the add tile and starts PictureSelectorActivity for a result.
        tap(row(photos, 0));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File picture = File.createTempFile("picked", ".png");
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The result holds one LocalMedia whose real path is the empty temp file.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The picked path goes before the "up_load" entry, which stays last as the add tile, so
        // the grid has 2 items.
        assertEquals(List.of(picture.getPath(), "up_load"), home.imagePaths);
        assertEquals(2, photos.getAdapter().getItemCount());
        // the empty first picture fails to upload; taking it out keeps the second one's id
        tap(row(photos, 1));
        // The second picture has three known bytes so its upload can be matched below; the same
        // LocalMedia is reused with the new path.
        File second = File.createTempFile("picked", ".png");
        Files.write(second.toPath(), new byte[]{1, 2, 3});
        media.setRealPath(second.getPath());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The wait lets both uploads settle before the first picture is deleted.
        waitFor(CultureTest::idle);
        ((ImgAdapter.ImgHolder) photos.findViewHolderForAdapterPosition(0)).delete.performClick();

        ((EditText) dialog.findViewById(R.id.et_input)).setText("想去看看古城的夜景");
        tap(dialog.findViewById(R.id.tv_commit));
        waitFor(() -> "留言成功".equals(toast()));
        // The stored message is found by the sender's phone; it must carry account 9001 and the
        // typed text.
        JSONObject message = SERVER.store.comments.stream().filter(c -> "13900000705".equals(c.optString("user"))).findFirst().get();
        assertEquals(List.of(9001, "想去看看古城的夜景"), List.of(message.getInt("culturalId"), message.getString("content")));
        String image = message.getJSONArray("imgList").getString(0);
        // The image URL is cut at "/upload/" to get the store's upload key, and that upload must
        // hold the three bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, SERVER.store.uploads.get(image.substring(image.indexOf("/upload/"))));
    }

    @Test
    public void theDetailShowsItsTagsCommentsWithRepliesAndRelatedNews() {
        CultureDetailActivity detail = launch(CultureDetailActivity.class);
        // Only three tags show until tvAllElvNum is tapped.
        assertEquals(3, detail.tagAdapter.getCount());
        tap(detail.tvAllElvNum);
        assertTrue(detail.tagAdapter.getCount() > 3);
        View comment = row(detail.elvRecycleview, 0);
        assertEquals("常态---->  0", text(comment, R.id.tv_elvName));
        RecyclerView replies = comment.findViewById(R.id.recycleview_child);
        // The first comment has a nested list with two replies; tapping a reply's tv_elv selects
        // it.
        assertEquals(2, replies.getAdapter().getItemCount());
        View reply = row(replies, 1);
        tap(reply.findViewById(R.id.tv_elv));
        assertTrue(reply.findViewById(R.id.tv_elv).isSelected());
        View news = row(detail.bottomRecycleview, 0);
        // Only the first related-news row shows the tv_adv label; tapping a row opens
        // InfoMationDetailActivity.
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(news.findViewById(R.id.tv_adv).getVisibility(),
                row(detail.bottomRecycleview, 1).findViewById(R.id.tv_adv).getVisibility()));
        tap(news);
        assertEquals(InfoMationDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
