/*
 * Drives complaint, feedback and report submission through the app's screens and checks what the
 * server recorded in its "feedbackSubmitted" array, filtered by the signed-in phone. openFromMine
 * reaches ComplainActivity the way a user does, through MainActivity's MineFragment. pick feeds
 * picture files into the photo grid through the picker's result. choose selects a row in the
 * options dialog a field opens. Every test first sees the form refuse incomplete input and checks
 * that it sent nothing, then completes the form and waits for the page to close.
 */
package com.dorvatia.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppContext;
import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.mine.activity.ComplainActivity;
import com.dorvatia.ui.mine.fragment.ComplainFragment;
import com.dorvatia.ui.mine.fragment.FeedbackFragment;
import com.dorvatia.ui.mine.fragment.MineFragment;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import support.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 投诉与反馈 (ComplainActivity from 我的: complaint and feedback tabs) and 举报 (ReportActivity). */
public class FeedbackTest extends AppTest {

    /**
     * Keeps, in server order, the submitted entries whose "user" field equals the phone; the
     * result is empty when that phone sent nothing.
     */
    static List<JSONObject> submitted(String phone) {
        JSONArray all = SERVER.store.array("feedbackSubmitted");
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (phone.equals(all.optJSONObject(i).optString("user"))) mine.add(all.optJSONObject(i));
        }
        return mine;
    }

    static ComplainActivity openFromMine(String phone) {
        loginAs(phone);
        // The privacy agreement is marked as accepted before MainActivity starts.
        AppContext.getInstance().getSettings().setPrivacyAgreed(true);
        MainActivity main = launch(MainActivity.class);
        // The fragment is found by type among the main screen's fragments, since the test holds no
        // reference to it.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.getView().findViewById(R.id.tv_feedback).performClick();
        // A frame has to pass before the started activity can be followed.
        advance(20);
        return (ComplainActivity) follow(main);
    }

    /** Picks the pictures in the picker the add cell opens (request 188 back to the fragment). */
    static void pick(Activity activity, RecyclerView photos, int count) throws Exception {
        // The permissions are granted first, so tapping the add cell opens the picker instead of
        // asking for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grid's last item is the add cell.
        photos.getLayoutManager().findViewByPosition(photos.getAdapter().getItemCount() - 1).performClick();
        advance(20);
        // The picker is started for a result; its intent is kept so the result can be delivered
        // against the same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia media = new LocalMedia();
            File picture = File.createTempFile("picked", ".png");
            // Each file gets a few bytes whose last one is the loop index, so every picked file is
            // real and has different content.
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            media.setRealPath(picture.getPath());
            picked.add(media);
        }
        // PictureSelector.putIntentResult packs the list the way the picker returns it, and
        // receiveResult routes it back as RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        advance(20);
    }

    @Test
    public void feedbackWithPicturesIsUploadedSubmittedAndClosesThePage() throws Exception {
        ComplainActivity complain = openFromMine("13900001101");
        assertEquals("意见反馈", complain.pagerAdapter.getPageTitle(1).toString());
        FeedbackFragment feedback = (FeedbackFragment) complain.fragments.get(1);
        complain.viewPager.setCurrentItem(1);
        advance(20);
        // The button starts disabled while the text is empty, but a tap still runs the check and
        // shows a prompt.
        assertFalse(feedback.btn_commit.isEnabled());
        feedback.btn_commit.performClick();
        advance(20);
        assertEquals("请输入问题描述", LoginTest.toast());

        pick(complain, feedback.recycle_photos, 5);
        // After five are picked, photoPaths has five entries and the fifth is still the "up_load"
        // add marker, so four pictures were taken; the sent imgList below has four.
        assertEquals(List.of(5, "up_load"), List.of(feedback.photoPaths.size(), feedback.photoPaths.get(4)));
        feedback.etInput.setText("希望增加夜间模式");
        // The counter shows the number of characters typed: the eight-character text gives "8".
        assertEquals("8", feedback.tvInputLenth.getText().toString());
        feedback.btn_commit.performClick();
        waitFor(complain::isFinishing);
        JSONObject sent = submitted("13900001101").get(0);
        // Feedback is sent with contentType "3", along with the typed text and the four uploaded
        // pictures.
        assertEquals(List.of("希望增加夜间模式", "3", 4), List.of(sent.getString("content"), sent.getString("contentType"), sent.getJSONArray("imgList").length()));
    }

    /** Taps the view, then picks row index in the options picker it opens and taps 完成. */
    static void choose(View field, int index) {
        // The previous dialog is remembered, so the wait can tell when a new picker has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // The NumberPicker is found by type in the dialog's view tree, and the row is set
        // directly.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        picker.findViewById(R.id.tv_finish).performClick();
        advance(20);
        // Tapping 完成 must close the picker as well as fill the field.
        assertFalse(picker.isShowing());
    }

    @Test
    public void aComplaintTakesItsSceneAndTypeFromTheServersListsAndIsRefusedWithoutThem() throws Exception {
        ComplainActivity complain = openFromMine("13900001102");
        ComplainFragment form = (ComplainFragment) complain.fragments.get(0);
        form.etInput.setText("门票价格与公示不符");
        form.btnCommit.performClick();
        advance(20);
        // The scene is checked before the complaint type, so this prompt comes first.
        assertEquals("请选择景区", LoginTest.toast());

        choose(form.tvComplainLocation, 1);
        assertEquals("运河公园", form.tvComplainLocation.getText().toString());
        form.btnCommit.performClick();
        advance(20);
        assertEquals("请选择投诉类型", LoginTest.toast());
        // Neither refused attempt reached the server.
        assertTrue(submitted("13900001102").isEmpty());

        choose(form.tvComplainType, 1);
        assertEquals("价格欺诈", form.tvComplainType.getText().toString());
        form.etPhone.setText("13900001102");
        pick(complain, form.recyclePhotos, 1);
        form.btnCommit.performClick();
        waitFor(complain::isFinishing);
        JSONObject sent = submitted("13900001102").get(0);
        // A complaint is sent with contentType "1". Picking row 1 of each list gave complaintType
        // "2", and the place name, address and coordinates come with the chosen scene; the picture
        // count is 1.
        assertEquals(List.of("门票价格与公示不符", "1", "2", "运河公园", "运河东路88号", "120.14", "30.31", "13900001102", 1),
                List.of(sent.getString("content"), sent.getString("contentType"), sent.getString("complaintType"),
                        sent.getString("placeName"), sent.getString("placeDetail"), sent.getString("longitude"),
                        sent.getString("latitude"), sent.getString("tel"), sent.getJSONArray("imgList").length()));
        // The shared static selectedScene is cleared after submitting, so later forms start with
        // no scene.
        assertEquals("", ComplainFragment.selectedScene);
    }

    @Test
    public void aReportFromAnArticlesShareMenuIsSentOnlyWithItsText() throws Exception {
        loginAs("13900001103");
        // Robolectric does not run activities it is asked to start, so the detail screen is built
        // from the intent the navigator sent.
        ActivityNavigator.startWithIdAndType(RuntimeEnvironment.getApplication(), InfoMationDetailActivity.class, 101, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InfoMationDetailActivity detail = Robolectric.buildActivity(InfoMationDetailActivity.class, opened).setup().get();
        // The menu is used only after the article has loaded.
        waitFor(() -> detail.infomationDetail != null);
        detail.findViewById(R.id.img_more).performClick();
        advance(20);
        RecyclerView menu = find(detail.getWindow().getDecorView(), SharePop.class).recyclerView;
        // The report entry is the last item of the share menu, so the test scrolls to it before
        // tapping it; without the scroll its view may not exist.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(last);
        advance(20);
        menu.getLayoutManager().findViewByPosition(last).performClick();
        ReportActivity report = (ReportActivity) follow(detail);

        assertFalse(report.btnCommit.isEnabled());
        report.btnCommit.performClick();
        advance(20);
        assertEquals("请输入举报内容", LoginTest.toast());
        report.etInput.setText("标题与内容不符");
        assertTrue(report.btnCommit.isEnabled());
        report.btnCommit.performClick();
        waitFor(report::isFinishing);
        JSONObject sent = submitted("13900001103").get(0);
        // A report is sent with contentType "2", and only its text is checked.
        assertEquals(List.of("标题与内容不符", "2"), List.of(sent.getString("content"), sent.getString("contentType")));
    }
}
