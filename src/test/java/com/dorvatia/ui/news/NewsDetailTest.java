/*
 * Tests InfoMationDetailActivity against the test server: the layout for each content type, the
 * no-network state, the comment preview and the all-comments dialog, posting comments and replies,
 * likes, collecting, sharing through UMShareAPI and the poster popup, and related news. start goes
 * through ActivityNavigator as the app does, then builds the activity from the intent it started.
 * open also waits until the article has loaded and either the comment list or the no-comments
 * label is there. Expected values are read from the server through get and comments rather than
 * fixed. Likes and collects stay in the store, so they are checked again on reopened screens.
 */
package com.dorvatia.ui.news;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.pop.PublicToastPop;
import com.dorvatia.pop.ShareImgPopup;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.widget.CustomWebViewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiUrls;
import function.enums.PageType;
import support.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News detail (InfoMationDetailActivity): the article by type, its comments, collect, share, related news. */
public class NewsDetailTest extends AppTest {

    /** Starts the detail as the news items do (id under "keyword", PageType value under "type"). */
    static InfoMationDetailActivity start(int id, int type) {
        // The start goes from the application context. started() then takes that intent from the
        // shadow's queue, so buildActivity gets the same id and type extras.
        ActivityNavigator.startWithIdAndType(RuntimeEnvironment.getApplication(), InfoMationDetailActivity.class, id, type);
        return Robolectric.buildActivity(InfoMationDetailActivity.class, started()).setup().get();
    }

    /** The detail with its article and comments loaded and its lists shown. */
    static InfoMationDetailActivity open(int id, int type) {
        InfoMationDetailActivity detail = start(id, type);
        // An article without comments counts as loaded once tv_noElvNum is visible. advance(600)
        // then runs the work still queued before callers read views.
        waitFor(() -> detail.infomationDetail != null && (detail.commentList != null || detail.tv_noElvNum.getVisibility() == View.VISIBLE));
        advance(600);
        return detail;
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The data of a GET to the server. */
    static JSONObject get(String path) throws Exception {
        // A plain GET with no token unless the path carries one. Only the "data" object of the
        // reply is returned.
        return new JSONObject(new String(new URL(SERVER.baseUrl() + path).openStream().readAllBytes(), "UTF-8")).getJSONObject("data");
    }

    static JSONArray comments(int contentId, String token, int sort) throws Exception {
        // size=100 fetches the whole list in one page. Judging by the tests, sort 2 gives newest
        // first and sort 1 hottest first.
        return get("/appUserComment/getCommentPage?size=100&sort=" + sort + "&contentId=" + contentId + "&JEECMS-Auth-Token=" + token).getJSONArray("list");
    }

    static JSONObject article(int id) {
        return SERVER.store.find("articles", "id", String.valueOf(id));
    }

    /**
     * Unlike ProfileTest.shown, it uses isShown, so views hidden by any ancestor are left out. It
     * trims text, skips whitespace-only text and appends to the given list, which lets several
     * rows be gathered into one list.
     */
    static List<String> shown(View view, List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** The list laid out (the detail's lists sit in a scroll view) and its row at this position. */
    static View measuredRow(RecyclerView list, int position) {
        // These lists sit in a scroll view, so they get no real layout. Each is measured and laid
        // out here: 20000px wide if it scrolls horizontally, so every cell gets placed, otherwise
        // 1080 wide and at most 4000 tall. Only then can findViewByPosition return the row; it
        // gives null for a position that was not laid out.
        int width = list.getLayoutManager().canScrollHorizontally() ? 20000 : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void eachTypeShowsTheArticleFetchedAfterItsViewIsCounted() throws Exception {
        // The view count is read before opening. Opening counts one view, so the label must show
        // seen + 1.
        int seen = get("/appContent/getContentDetail?id=101").getInt("views");
        InfoMationDetailActivity news = open(101, 0);
        assertEquals(article(101).getString("title"), news.tvTitle.getText().toString());
        assertEquals(article(101).getString("sourceName"), news.tv_videoDetail_souse.getText().toString());
        assertEquals(article(101).getString("time").substring(0, 10), news.tvVideoPlayTime.getText().toString());
        assertEquals((seen + 1) + "次阅读", news.tvVideoPlayNum.getText().toString());
        assertTrue(shadowOf(news.webView).getLastLoadDataWithBaseURL().data.contains(article(101).getString("content")));
        assertTrue(news.rl_parent.isShown() && news.ll_list.isShown());
        // Type 0 shows only the plain news layout; the culture, interview, special and viewpoint
        // blocks stay hidden.
        assertFalse(news.rlCultureDetail.isShown() || news.rlRwftDetail.isShown() || news.llSpecialDetail.isShown() || news.ll_gdft.isShown());

        InfoMationDetailActivity culture = open(107, PageType.文旅号详情.getValue());
        assertTrue(culture.rlCultureDetail.isShown());
        assertEquals(List.of("古城文旅", "关注"), List.of(culture.tvCultureDetailName.getText().toString(), culture.tvCultureDetailAttention.getText().toString()));
        InfoMationDetailActivity person = open(109, PageType.人物访谈详情.getValue());
        assertTrue(person.rlRwftDetail.isShown());
        assertEquals(List.of("沈清和", "市文旅协会会长"), List.of(person.tvRwftDetailName.getText().toString(), person.tvRwftDetailIdentity.getText().toString()));
        InfoMationDetailActivity viewpoint = open(111, PageType.观点访谈.getValue());
        assertTrue(viewpoint.ll_gdft.isShown() && viewpoint.tvGdft.getText().toString().startsWith("文旅融合"));
        InfoMationDetailActivity special = open(117, PageType.专题详情.getValue());
        assertTrue(special.llSpecialDetail.isShown() && !special.tvVideoPlayNum.isShown());
        assertEquals("运河文化专题", special.tvSpecialName.getText().toString());
    }

    @Test
    public void withoutNetworkTheScreenSaysSoAndCountsNoView() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing both the mobile and wifi network info makes the app see no connection. The
        // server's view count must then stay unchanged.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        int seen = get("/appContent/getContentDetail?id=106").getInt("views");
        InfoMationDetailActivity detail = start(106, 0);
        advance(600);
        assertTrue(detail.ll_noNet.isShown());
        assertEquals(seen, get("/appContent/getContentDetail?id=106").getInt("views"));
    }

    @Test
    public void commentsShowTheNewestThreeAndTheDialogListsAllByHeatOrTime() throws Exception {
        // Read before opening, as the newest-first list. The preview holds three rows, while the
        // 全部 label counts the whole list.
        JSONArray newest = comments(101, "", 2);
        InfoMationDetailActivity detail = open(101, 0);
        assertEquals("全部（" + newest.length() + "）", detail.tvAllElvNum.getText().toString());
        assertEquals(3, detail.elvRecycleview.getAdapter().getItemCount());
        assertTrue(shown(measuredRow(detail.elvRecycleview, 0), new ArrayList<>()).contains(newest.getJSONObject(0).getString("content")));

        tap(detail.tvAllElvNum);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView hot = dialog.findViewById(R.id.recycle_hot);
        RecyclerView latest = dialog.findViewById(R.id.recycle_new);
        waitFor(() -> hot.getAdapter() != null && latest.getAdapter() != null);
        JSONArray hottest = comments(101, "", 1);
        assertEquals(hottest.length(), hot.getAdapter().getItemCount());
        assertTrue(shown(measuredRow(hot, 0), new ArrayList<>()).contains(hottest.getJSONObject(0).getString("content")));
        // tv_mostNew switches the dialog from the hot list to the newest list.
        tap(dialog.findViewById(R.id.tv_mostNew));
        assertTrue(latest.isShown() && !hot.isShown());
        assertTrue(shown(measuredRow(latest, 0), new ArrayList<>()).contains(newest.getJSONObject(0).getString("content")));

        // Article 106 has no comments: the no-comments label shows and 全部 is hidden.
        InfoMationDetailActivity empty = open(106, 0);
        assertTrue(empty.tv_noElvNum.isShown() && !empty.tvAllElvNum.isShown());
    }

    /**
     * Returns the first comment whose content matches exactly, or null.
     */
    static JSONObject byContent(JSONArray list, String content) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("content").equals(content)) return list.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void writingACommentOrAReplyNeedsSignInAndPostsIt() throws Exception {
        InfoMationDetailActivity detail = open(103, 0);
        // Without sign-in, tapping the input starts LoginActivity instead of opening the comment
        // popup.
        tap(detail.etElv);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        String token = loginAs("13900000201");
        tap(detail.etElv);
        CommentPop pop = find(detail, CommentPop.class);
        // For a new comment the rl_user block is not shown.
        assertFalse(pop.findViewById(R.id.rl_user).isShown());
        pop.editText.setText("第一次来就爱上了");
        tap(pop.findViewById(R.id.img_send));
        waitFor(() -> find(detail, PublicToastPop.class) != null);
        assertEquals("评论成功，审核通过后展示", find(detail, PublicToastPop.class).hintView.getText().toString());
        // Although the toast says the comment awaits review, the signed-in user's own list holds
        // it under their culturalName.
        JSONObject mine = byContent(comments(103, token, 2), "第一次来就爱上了");
        assertEquals(SERVER.store.user("13900000201").getString("culturalName"), mine.getString("userName"));

        InfoMationDetailActivity again = open(103, 0);
        // Tapping rl_time on the first row opens the popup as a reply to that comment, naming its
        // author.
        tap(measuredRow(again.elvRecycleview, 0).findViewById(R.id.rl_time));
        CommentPop reply = find(again, CommentPop.class);
        assertEquals(mine.getString("userName"), ((TextView) reply.findViewById(R.id.tv_elvName)).getText().toString());
        reply.editText.setText("补充一句：早上人少");
        tap(reply.findViewById(R.id.img_send));
        waitFor(() -> find(again, PublicToastPop.class) != null);
        JSONArray replies = byContent(comments(103, token, 2), "第一次来就爱上了").getJSONArray("childList");
        assertEquals("补充一句：早上人少", replies.getJSONObject(0).getString("content"));
        assertEquals(mine.getString("userName"), replies.getJSONObject(0).getString("reUserName"));
        // replyParentId is back to 0 after the reply is sent.
        assertEquals(0, again.replyParentId);
    }

    @Test
    public void likingACommentFlipsItsStateAndCountOnTheServer() throws Exception {
        String token = loginAs("13900000202");
        InfoMationDetailActivity detail = open(102, 0);
        View first = measuredRow(detail.elvRecycleview, 0);
        TextView count = first.findViewById(R.id.tv_elvNum);
        // The count label parses as an integer. A like must raise both it and the server's likeNum
        // by one.
        int before = Integer.parseInt(count.getText().toString());
        assertFalse(first.findViewById(R.id.tv_elv).isSelected());
        tap(first.findViewById(R.id.ll_zan));
        waitFor(() -> first.findViewById(R.id.tv_elv).isSelected());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertEquals(before + 1, comments(102, token, 2).getJSONObject(0).getInt("likeNum"));

        // A reopened screen takes the liked state from the server. Unliking restores the count and
        // clears likeFlag.
        View shownAgain = measuredRow(open(102, 0).elvRecycleview, 0);
        assertTrue(shownAgain.findViewById(R.id.tv_elv).isSelected());
        tap(shownAgain.findViewById(R.id.ll_zan));
        waitFor(() -> !shownAgain.findViewById(R.id.tv_elv).isSelected());
        assertEquals(String.valueOf(before), ((TextView) shownAgain.findViewById(R.id.tv_elvNum)).getText().toString());
        assertFalse(comments(102, token, 2).getJSONObject(0).getBoolean("likeFlag"));
    }

    @Test
    public void collectingShowsTheServersStateForTheSignedInUser() throws Exception {
        // Collecting without sign-in starts LoginActivity.
        tap(open(112, 0).imgZan);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        loginAs("13900000203");
        InfoMationDetailActivity detail = open(112, 0);
        assertFalse(detail.imgZan.isSelected());
        tap(detail.imgZan);
        waitFor(() -> detail.imgZan.isSelected());
        assertEquals("收藏成功", find(detail, PublicToastPop.class).hintView.getText().toString());

        InfoMationDetailActivity again = open(112, 0);
        assertTrue(again.imgZan.isSelected());
        tap(again.imgZan);
        waitFor(() -> !again.imgZan.isSelected());
        assertEquals("取消成功", find(again, PublicToastPop.class).hintView.getText().toString());
        assertFalse(open(112, 0).imgZan.isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingHandsTheArticleOrItsPosterToThePlatformsAndSavesThePoster() throws Exception {
        InfoMationDetailActivity detail = open(101, 0);
        tap(detail.findViewById(R.id.img_more));
        RecyclerView platforms = find(detail, SharePop.class).recyclerView;
        List<String> names = new ArrayList<>();
        // Each platform cell is laid out and its texts appended to names, giving one text per
        // cell.
        for (int i = 0; i < platforms.getAdapter().getItemCount(); i++) shown(measuredRow(platforms, i), names);
        assertEquals(List.of("海报分享", "微信", "朋友圈", "微博", "QQ", "举报"), names);

        // shares records each share made through UMShareAPI. The size before the first tap is the
        // baseline for the checks below.
        List<UMShareAPI.Share> shares = UMShareAPI.get(detail).shares;
        int before = shares.size();
        // Cell 1 (微信) shares to WEIXIN with ApiUrls.buildTjUrl of the id, plus the article's title
        // and description.
        tap(measuredRow(platforms, 1));
        UMShareAPI.Share share = shares.get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals(ApiUrls.buildTjUrl("101"), share.url);
        assertEquals(List.of(article(101).getString("title"), article(101).getString("description")), List.of(share.title, share.content));

        // Cell 0 (海报分享) closes the share popup and opens the poster popup, whose web view loads a
        // page ending with ?id=101.
        tap(measuredRow(platforms, 0));
        assertNull(find(detail, SharePop.class));
        ShareImgPopup poster = find(detail, ShareImgPopup.class);
        assertTrue(shadowOf(poster.webView).getLastLoadedUrl().endsWith("?id=101"));
        // Sharing to WeChat from the poster records one share before any picture has arrived.
        tap(poster.findViewById(R.id.tv_share_wx));
        assertEquals(before + 1, shares.size());
        // the poster page hands its picture back through the bridge the popup gives it
        String picture = SERVER.baseUrl() + "/image/poster-101.png";
        poster.new ShareJsBridge().jsMethod(picture);
        // After the bridge call, the QQ share carries the picture URL as imageUrl.
        tap(poster.findViewById(R.id.txt_share_qq));
        assertEquals(List.of(SHARE_MEDIA.QQ, picture), List.of(shares.get(before + 1).platform, shares.get(before + 1).imageUrl));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving needs the storage permissions granted above. Success is read from the custom
        // toast view's tv_message text.
        tap(poster.findViewById(R.id.img_down));
        waitFor(() -> ShadowToast.getLatestToast() != null && "图片保存成功,请到手机相册查看".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText()));
        // Exactly one file must be in rmwl under external storage, so this directory must hold no
        // other files when the test starts.
        assertEquals(1, new File(android.os.Environment.getExternalStorageDirectory(), "rmwl").listFiles().length);
    }

    @Test
    public void relatedNewsOpenTheirDetailOrTheirWebPage() throws Exception {
        InfoMationDetailActivity detail = open(101, 0);
        waitFor(() -> detail.bottomRecycleview.getAdapter() != null);
        assertTrue(detail.tv_recommend.isShown());
        RecyclerView related = detail.bottomRecycleview;
        // Both indices stay -1 unless a row shows the article's title. Article 105's row opens
        // through rl_item1 and 102's through rl_item2.
        int ad = -1, plain = -1;
        for (int i = 0; i < related.getAdapter().getItemCount(); i++) {
            List<String> row = shown(measuredRow(related, i), new ArrayList<>());
            if (row.contains(article(105).getString("title"))) ad = i;
            if (row.contains(article(102).getString("title"))) plain = i;
        }
        tap(measuredRow(related, plain).findViewById(R.id.rl_item2));
        Intent next = started();
        assertEquals(InfoMationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The next detail is started with the article id under "keyword".
        assertEquals(102, next.getIntExtra("keyword", 0));

        tap(measuredRow(related, ad).findViewById(R.id.rl_item1));
        CustomWebViewActivity page = (CustomWebViewActivity) follow(detail);
        // Tapping article 105's row opens CustomWebViewActivity, which loads the article's
        // outLink.
        assertEquals(article(105).getString("outLink"), shadowOf(page.webView).getLastLoadedUrl());
    }
}
