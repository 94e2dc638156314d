/*
 * Drives the app's shared building blocks inside launched screens: the photo source popup, results
 * delivered through ProcessFragmentHelper, RecyclerPagerAdapter's view recycling, and the tab and
 * fragment pager adapters. Two helpers serve the tests: find walks a view tree for a TextView by
 * its text, and choose opens the photo popup, taps one option and reports which Activity it
 * started.
 */
package function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvatia.AppTest;
import com.dorvatia.ui.culture.activity.CultureListActivity;
import com.dorvatia.ui.mine.ReportActivity;
import com.dorvatia.ui.mine.activity.MyNoteActivity;
import com.dorvatia.ui.mine.fragment.InteractionFragment;
import com.dorvatia.ui.search.activity.SearchResultActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.util.ProcessFragmentHelper;
import callback.ResultCallback;
import function.adapter.BaseFragmentStateAdapter;
import function.adapter.FragmentPagerAdapter;
import function.adapter.RecyclerPagerAdapter;
import function.custom.SelectPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foundation's parts through screens: photo popup, results through ProcessFragment, page recycling, pager bases. */
public class FunctionPartsTest extends AppTest {

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null;
     * contentEquals compares against any CharSequence, so styled text matches too. The loop
     * condition rechecks instanceof, so a leaf view skips the loop.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fails with NullPointerException if no view shows the option's text or if the option started
     * nothing.
     */
    static String choose(ReportActivity screen, String option) {
        // The picker ignores an open within 800 ms of the last one (its double-tap guard).
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        SelectPhoto popup = new SelectPhoto(screen);
        new XPopup.Builder(screen).asCustom(popup).show();
        advance(20);
        find(popup, option).performClick();
        advance(20);
        assertFalse(popup.isShown());
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // its own start; getShortClassName keeps the full name for classes outside the app's
        // package.
        return shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void thePhotoPopupOpensTheAlbumOrTheCameraOnceAllowed() {
        // With all three permissions granted up front, each option goes straight to its picker
        // Activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportActivity screen = launch(ReportActivity.class);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", choose(screen, "从相册选择"));
        assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity", choose(screen, "拍照"));
    }

    @Test
    public void aResultOrACancelComesBackToTheCallback() {
        ReportActivity screen = launch(ReportActivity.class);
        ProcessFragmentHelper helper = new ProcessFragmentHelper(screen);
        advance(20);
        List<String> answers = new ArrayList<>();
        ResultCallback<Intent> callback = new ResultCallback<Intent>() {
            public void onResult(Intent data) {
                answers.add(data.getDataString());
            }

            public void onCancel() {
                answers.add("cancel");
            }
        };
        Intent pick = new Intent(Intent.ACTION_PICK);
        // Each result is answered with receiveResult for the same intent, so a second
        // startForResult is made before the cancel is delivered.
        helper.startForResult(pick, callback);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        helper.startForResult(pick, callback);
        // RESULT_CANCELED with null data reaches onCancel, not onResult, adding "cancel".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("content://x/1", "cancel"), answers);
    }

    @Test
    public void pageViewsAreReusedAndRenewedWithTheData() {
        ReportActivity screen = launch(ReportActivity.class);
        List<String> data = new ArrayList<>(List.of("a", "b", "c", "d", "e"));
        RecyclerPagerAdapter adapter = new RecyclerPagerAdapter() {
            public void bindView(View view, int position) {
                ((TextView) view).setText(position + data.get(position));
            }

            public View createView(ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            public int getCount() {
                return data.size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        ViewPager pager = new ViewPager(screen);
        screen.addContentView(pager, new ViewGroup.LayoutParams(-1, -1));
        pager.setAdapter(adapter);
        advance(20);
        View first = adapter.activeViews.get(0);
        // Pages one step at a time without animation from 0 to 4; with ViewPager's default
        // offscreen limit of one, page 0 is destroyed on the way and its view is kept for reuse.
        for (int page = 1; page < 5; page++) {
            pager.setCurrentItem(page, false);
            advance(20);
        }
        data.set(3, "x");
        adapter.notifyDataSetChanged();
        // Only position 3 changed, and notifyDataSetChanged rebinds it: position 3 plus "x" gives
        // "3x".
        assertEquals("3x", ((TextView) adapter.activeViews.get(3)).getText().toString());
        // The view first made for page 0 is now bound to another position, so it was reused rather
        // than discarded.
        assertTrue(adapter.activeViews.containsValue(first));
    }

    @Test
    public void aTabPagerBuildsOnePagePerTabAndIndicatorTitlesSelectTheirPages() {
        CultureListActivity list = launch(CultureListActivity.class);
        // CultureListActivity keeps one fragment per tab, five in all.
        assertEquals(5, list.fragments.size());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("keyword", "博物馆")).setup().get();
        // Tapping the indicator title "视频" must move the pager to its page, index 2.
        find(result.magicIndicator, "视频").performClick();
        assertEquals(2, result.viewPager.getCurrentItem());
        loginAs("13900001501");
        InteractionFragment interaction = (InteractionFragment) launch(MyNoteActivity.class).fragments.get(0);
        find(interaction.magicIndicator, "点赞").performClick();
        assertEquals(2, interaction.viewPager.getCurrentItem());
    }

    @Test
    public void theFragmentAdaptersPageTheirFragmentsUnderTheirTitles() {
        ReportActivity screen = launch(ReportActivity.class);
        ArrayList<Fragment> pages = new ArrayList<>(List.of(new Fragment(), new Fragment(), new Fragment()));
        ViewPager pager = new ViewPager(screen);
        // A FragmentManager places pager fragments into a container by view id, so the pager needs
        // one before setAdapter.
        pager.setId(View.generateViewId());
        screen.addContentView(pager, new ViewGroup.LayoutParams(-1, -1));
        FragmentPagerAdapter titled = new FragmentPagerAdapter(screen.getSupportFragmentManager(), new String[]{"一", "二"}, pages);
        pager.setAdapter(titled);
        advance(20);
        // The count follows the two titles even though three fragments were given.
        assertEquals(List.of(2, "二"), List.of(titled.getCount(), titled.getPageTitle(1)));
        // With the default offscreen limit, pages 0 and 1 are added and page 2 is not.
        assertTrue(pages.get(0).isAdded() && !pages.get(2).isAdded());
        BaseFragmentStateAdapter untitled = new BaseFragmentStateAdapter(screen.getSupportFragmentManager(), pages);
        // Without titles the count follows the fragment list and each title is empty.
        assertEquals(List.of(3, ""), List.of(untitled.getCount(), untitled.getPageTitle(2)));
        assertThrows(NullPointerException.class, () -> new FragmentPagerAdapter(screen.getSupportFragmentManager(), new String[0], pages));
    }
}
