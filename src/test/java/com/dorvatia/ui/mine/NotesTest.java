/*
 * Tests the 我的留言 screens against the test server. Each test seeds comments, replies, likes or
 * leave messages by posting as other phones through ProfileTest.post, signs in, then opens the
 * activity or hosts the fragment. It then compares the visible texts of list rows with what
 * SERVER.store holds. All tests share the store, so each uses its own phones and content ids.
 * firstRow is the common reader: it needs a RefreshFragment and waits until data has loaded.
 */
package com.dorvatia.ui.mine;

import android.view.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvatia.*;
import com.dorvatia.model.CommentBean;
import com.dorvatia.ui.mine.activity.*;
import com.dorvatia.ui.mine.fragment.*;
import com.lxj.xpopup.core.ImageViewerPopupView;
import org.json.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.net.URLEncoder;
import java.util.*;
import function.base.fragment.RefreshFragment;

import static com.dorvatia.ui.mine.LoginTest.click;
import static com.dorvatia.ui.mine.ProfileTest.host;
import static com.dorvatia.ui.mine.ProfileTest.post;
import static com.dorvatia.ui.mine.ProfileTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** 我的留言: the interaction tabs, my comments, leave messages with their image viewer, system messages. Phones 1390000102x. */
public class NotesTest extends AppTest {

    /**
     * Values go into an application/x-www-form-urlencoded body that post sends as UTF-8, so
     * Chinese text must be percent-encoded in UTF-8 to arrive intact.
     */
    static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * The cast fails with ClassCastException for any fragment that is not a RefreshFragment. Only
     * row 0 is read, and only after the data count is above zero. The result is the row's visible,
     * non-empty texts in view-tree order.
     */
    static List<String> firstRow(Object list) {
        RefreshFragment<?> fragment = (RefreshFragment<?>) list;
        waitFor(() -> fragment.getDataCount() > 0);
        return shown(row(fragment.recyclerView, 0));
    }

    @Test
    public void theInteractionTabsShowRepliesToMeMyCommentsAndLikes() throws Exception {
        String me = "13900001021";
        // The reply's data is the new comment's id. The next post uses it as both parentId and
        // replyId, which makes 1022's comment a reply to 1021's.
        int mine = (Integer) post("/usercomment", me, "contentId=102&commentText=" + encode("博物馆晚上也能去了"));
        post("/usercomment", "13900001022", "contentId=102&parentId=" + mine + "&replyId=" + mine + "&commentText=" + encode("周五见"));
        // 1023 likes 1021's comment; this is what the third tab (点赞) shows.
        post("/usercomment/up", "13900001023", "commentId=" + mine);
        loginAs(me);
        MyNoteActivity note = launch(MyNoteActivity.class);
        // The interaction fragment is the activity's first fragment. Its own tabs are, in order,
        // replies to me, my comments and likes, matching the three firstRow checks below.
        List<Fragment> tabs = ((InteractionFragment) note.fragments.get(0)).fragments;
        assertEquals(List.of("我的留言", "互动", "回复我的", "我的评论", "点赞"), texts(note).subList(0, 5));
        // The expected time is taken from the server's page of my comments. The row's date is
        // derived from it: the first ten characters with dashes turned into dots, so "yyyy-MM-dd
        // hh:mm" becomes "yyyy.MM.dd".
        String time = ((JSONObject) post("/public/myCommentPage", me, "")).getJSONArray("list").getJSONObject(0).getString("time");
        String day = time.substring(0, 10).replace('-', '.');
        assertEquals(List.of("用户1022", "回复了我的留言", "周五见", "博物馆晚上也能去了", day), firstRow(tabs.get(0)));
        JSONObject article = SERVER.store.find("articles", "id", "102");
        // The expected count is every comment the store holds for content 102, including the two
        // just posted. The row shows it as text.
        long count = SERVER.store.comments.stream().filter(c -> c.optInt("contentId") == 102).count();
        assertEquals(List.of("用户1021", time, "博物馆晚上也能去了", article.getString("title"), article.getString("sourceName"),
                article.getString("releaseTime"), "" + count), firstRow(tabs.get(1)));
        assertEquals(List.of("用户1023", "赞了我的留言", "博物馆晚上也能去了", day), firstRow(tabs.get(2)));
    }

    @Test
    public void myCommentsAreSelectedAndDeletedInEditMode() {
        MyCommentActivity comments = launch(MyCommentActivity.class);
        // tv_right switches to edit mode: its text becomes 完成 and the bottom bar with the delete
        // button shows.
        click(comments, R.id.tv_right);
        assertEquals(List.of("完成", View.VISIBLE), List.of(comments.tvRight.getText().toString(), comments.llBottom.getVisibility()));
        // After rows 0 and 2 are selected and the dialog is confirmed, the adapter must hold
        // exactly the five titles asserted below, in that order.
        row(comments.recyclerView, 0).findViewById(R.id.img_select).performClick();
        row(comments.recyclerView, 2).findViewById(R.id.img_select).performClick();
        click(comments, R.id.tv_delete);
        // rl_cancle_sure in the latest dialog confirms the delete. advance(500) lets the list
        // update before the adapter items are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancle_sure).performClick();
        advance(500);
        List<String> titles = new ArrayList<>();
        for (Object bean : comments.adapter.getItems()) titles.add(((CommentBean) bean).getTitle());
        assertEquals(List.of("常态-->1", "常态-->3", "常态-->4", "常态-->5", "常态-->6"), titles);
        // Checks the bound row as well as the adapter data, so a row left showing a deleted title
        // would fail here.
        assertEquals("常态-->1", shown(row(comments.recyclerView, 0).findViewById(R.id.tv_title)).get(0));
    }

    @Test
    public void leaveMessagesAreFilteredByReplyAndTheirPicturesOpenInTheViewer() throws Exception {
        String me = "13900001024";
        // The first message lists two image names in img; these become the two upload URLs checked
        // in the viewer. The second message has no images.
        int asked = (Integer) post("/usercomment/addLeaveMessage", me, "culturalId=9001&img=note-1024,note-1025&commentText=" + encode("夜游几点开始"));
        post("/usercomment/addLeaveMessage", me, "culturalId=9002&commentText=" + encode("航拍太美了"));
        // The reply is written straight into the store, not through the server API. It gives the
        // first message replyContent and a timestamp, so that message counts as replied.
        for (JSONObject message : SERVER.store.comments) {
            if (message.getInt("id") == asked) message.put("replyContent", "晚上七点开始").put("replyTimeStamp", System.currentTimeMillis());
        }
        loginAs(me);
        NoteFragment notes = host(NoteFragment.newInstance());
        // Tab 0 lists all messages. Tab 1 must hold only the unreplied one and tab 2 only the
        // replied one.
        NoteItemFragment all = (NoteItemFragment) notes.fragments.get(0);
        waitFor(() -> all.getDataCount() == 2);
        // Of the two messages, row 1 is the replied one. Its texts at 0, 3 and 4 are the venue
        // name, the question, and the reply prefixed with "@venue：".
        View replied = row(all.recyclerView, 1);
        List<String> shown = shown(replied);
        assertEquals(List.of("古城文旅", "夜游几点开始", "@古城文旅：晚上七点开始"), List.of(shown.get(0), shown.get(3), shown.get(4)));
        // The unreplied row hides its reply block as GONE.
        assertEquals(View.GONE, row(all.recyclerView, 0).findViewById(R.id.ll_replay).getVisibility());
        assertEquals("航拍太美了", firstRow(notes.fragments.get(1)).get(3));
        assertEquals("夜游几点开始", firstRow(notes.fragments.get(2)).get(3));
        assertEquals(1, ((NoteItemFragment) notes.fragments.get(1)).getDataCount());

        RecyclerView photos = replied.findViewById(R.id.recycle_photo);
        // Clicking the first thumbnail adds an ImageViewerPopupView as the last child of the
        // activity's content view, which is why it is read from there.
        row(photos, 0).performClick();
        ViewGroup content = notes.getActivity().findViewById(android.R.id.content);
        ImageViewerPopupView viewer = (ImageViewerPopupView) content.getChildAt(content.getChildCount() - 1);
        // Each img name becomes baseUrl + "/upload/" + name + ".png". The viewer opens at position
        // 0 with both URLs.
        assertEquals(List.of(List.of(SERVER.baseUrl() + "/upload/note-1024.png", SERVER.baseUrl() + "/upload/note-1025.png"), 0), List.of(viewer.urls, viewer.position));
        // After paging to the second picture, the viewer's srcView must be the second thumbnail's
        // view.
        viewer.pager.setCurrentItem(1);
        assertSame(row(photos, 1), viewer.srcView);
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        loginAs("13900001025");
        // Row 0 must show the first seeded message's content and createTimes, and the data count
        // must equal the seed's length, so every seeded message is listed.
        NoteNotificationFragment messages = host(NoteNotificationFragment.newInstance(null));
        JSONArray seed = SERVER.store.array("profileSysMessages");
        JSONObject first = seed.getJSONObject(0);
        assertEquals(List.of(first.getString("content"), first.getString("createTimes")), firstRow(messages));
        assertEquals(seed.length(), messages.getDataCount());
    }
}
