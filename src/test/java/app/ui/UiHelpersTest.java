/*
 * Most tests launch the report screen or build a view on it, then drive it as a user would,
 * through clicks and touch events. Between steps they advance the main looper so that layout,
 * posts and animations run before each assertion. add() is the shared step that attaches a view at
 * a fixed size and lets it lay out.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.ui.mine.ReportActivity;
import com.dorvatia.utils.MyHorizontalScrollView;
import com.dorvatia.widget.AutoSplitTextView;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import album.AlbumAdapter;
import titlebar.TitleBar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The view helpers on a screen: title bar, album rows, permission dialog, justified and split text, bouncing scroll, assets. */
public class UiHelpersTest extends AppTest {

    /**
     * Adding alone does not measure the view; advance(20) lets the pending layout pass run, so
     * getLayout and the sizes are set once this returns.
     */
    static <T extends View> T add(ReportActivity screen, T view, int width, int height) {
        screen.addContentView(view, new ViewGroup.LayoutParams(width, height));
        advance(20);
        return view;
    }

    @Test
    public void theTitleBarShowsItsTitleGoesBackAndRunsItsActions() {
        ReportActivity screen = launch(ReportActivity.class);
        // The screen's own title bar shows its title first among the texts.
        assertEquals("举报", texts(screen).get(0));
        assertTrue(screen.findViewById(R.id.bar_line).isShown());
        // The left image acts as back: a click finishes the screen.
        screen.findViewById(R.id.left_image).performClick();
        assertTrue(screen.isFinishing());
        List<String> taps = new ArrayList<>();
        // Each setter returns the builder, and build() puts the bar on the screen, as the texts
        // below show.
        TitleBar bar = TitleBar.create(screen).setLeftTitle("取消").setLeftListener(v -> taps.add("left"))
                .setRightTitle("保存").setRightImageListener(v -> taps.add("right")).build();
        // With a left title set, the left image is hidden.
        assertEquals(View.GONE, bar.findView(R.id.left_image).getVisibility());
        bar.findView(R.id.left_title).performClick();
        // The listener set with setRightImageListener also fires on a click of the right title.
        bar.findView(R.id.right_title).performClick();
        assertEquals(List.of("left", "right"), taps);
        // The new bar's two titles come before the screen's title in texts() order.
        assertEquals(List.of("取消", "保存", "举报"), texts(screen).subList(0, 3));
        TextView center = TitleBar.create(screen).setCenterTitle("设置").setCenterTitleColor(R.color.color_999).build().findView(R.id.center_title);
        // setCenterTitleColor takes a color resource id and resolves it, here to opaque
        // 0xFF999999.
        assertEquals(0xFF999999, center.getCurrentTextColor());
    }

    @Test
    public void anAlbumRowShowsItsNameCountAndCover() {
        ReportActivity screen = launch(ReportActivity.class);
        List<String> covers = new ArrayList<>();
        // The image engine is swapped for a recorder of the size, the URI and whether a
        // placeholder was passed.
        SelectionSpec.getInstance().imageEngine = (context, size, placeholder, image, uri) -> covers.add(size + " " + uri + " " + (placeholder != null));
        // The adapter reads each row by these column names: id, album name, cover uri and count.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "bucket_display_name", "uri", "count"});
        cursor.addRow(new Object[]{1, "相机", "content://media/7", 12});
        cursor.addRow(new Object[]{2, "截图", "content://media/9", 3});
        ListView list = new ListView(screen);
        list.setAdapter(new AlbumAdapter(screen, cursor, false));
        // Position 1 is the second row; only its view is made, so only its cover is loaded.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(List.of("截图", "3"), List.of(text(row, R.id.album_name), text(row, R.id.album_media_count)));
        // The row is measured at its own fixed height and 480 wide, as a list would lay it out.
        int height = row.getLayoutParams().height;
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        TextView count = row.findViewById(R.id.album_media_count);
        // The count's content height, without padding, must hold at least one full line, so the
        // number is not clipped.
        assertTrue(count.getMeasuredHeight() - count.getTotalPaddingTop() - count.getTotalPaddingBottom() >= count.getLineHeight());
        // The one cover load uses the grid size and passes a placeholder.
        int size = screen.getResources().getDimensionPixelSize(R.dimen.media_grid_size);
        assertEquals(List.of(size + " content://media/9 true"), covers);
    }

    @Test
    public void aRefusedPermissionOffersTheAppsSettings() {
        // -1 is PERMISSION_DENIED, so CAMERA counts as refused and the helper shows its dialog.
        PermissionHelper.getInstance().onPermissionsResult(PermissionHelper.REQUEST_CODE, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限", shadowOf(dialog).getMessage().toString());
        // The positive button opens this app's details page in the system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        advance(20);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.dorvatia", settings.getAction() + " " + settings.getData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void justifiedLinesSpreadTheirInnerSpacesToTheFullWidthButTheLastLine() {
        ReportActivity screen = launch(ReportActivity.class);
        TextView view = new TextView(screen);
        String text = "one two three four five six seven eight nine ten eleven twelve thirteen";
        view.setText(text);
        // -2 is WRAP_CONTENT; the width is fixed at 300, so the text wraps over several lines.
        Layout layout = add(screen, view, 300, -2).getLayout();
        // This is the first line as laid out before justifying, including any trailing space.
        String first = text.substring(0, layout.getLineEnd(0));
        // These are the spaces between words on the first line; for example, "one two three four"
        // has 3.
        int inner = first.trim().split(" ").length - 1;
        // Each space's share of the slack is computed here; for example, if the words measured 240
        // with 4 spaces, each would be (300 - 240) / 4 = 15.
        int each = (int) ((300 - view.getPaint().measureText(first.replace(" ", ""))) / inner);
        // The last line's start is read before justifying, while the layout still matches the
        // plain text.
        int last = layout.getLineStart(layout.getLineCount() - 1);
        TextJustifier.justifyText(view);
        advance(20);
        Spanned spanned = (Spanned) view.getText();
        int width = 0;
        // The spaces become ImageSpans whose drawables carry the widened gaps, so their widths add
        // up to the spread slack.
        for (ImageSpan span : spanned.getSpans(0, first.length(), ImageSpan.class)) width += span.getDrawable().getBounds().width();
        // Comparing with inner * each allows for each gap being truncated to a whole pixel.
        assertEquals(inner * each, width);
        // More than one line exists, and the last one is left with no spans.
        assertTrue(last > 0 && spanned.getSpans(last, text.length(), ImageSpan.class).length == 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAutoSplitTextViewFillsEachLineUpToItsWidth() {
        ReportActivity screen = launch(ReportActivity.class);
        AutoSplitTextView view = new AutoSplitTextView(screen);
        String text = "文化和旅游部发布了今年第一批国家级夜间文化和旅游消费集聚区名单";
        view.setText(text);
        add(screen, view, 200, 300).requestLayout(); // it splits from its second layout on, once it knows its width
        advance(20);
        // The line breaks are newline characters inserted into the text itself.
        String[] lines = view.getText().toString().split("\n");
        // Joining the lines gives the original text, so only newlines were added.
        assertEquals(text, String.join("", lines));
        for (int i = 0; i + 1 < lines.length; i++) {
            assertTrue(view.getPaint().measureText(lines[i]) <= 200);
            // The fill is greedy: each line but the last fits in 200 and would not fit with the
            // next line's first character added.
            assertTrue(view.getPaint().measureText(lines[i] + lines[i + 1].charAt(0)) > 200);
        }
        assertTrue(lines.length > 1);
    }

    @Test
    public void aDragPastTheScrollEdgePullsTheContentThatSpringsBackOnRelease() {
        ReportActivity screen = launch(ReportActivity.class);
        MyHorizontalScrollView scroll = new MyHorizontalScrollView(screen);
        View content = new View(screen);
        content.setMinimumWidth(1000);
        scroll.addView(content);
        // onFinishInflate runs only on inflation, so it is called by hand for a view built in
        // code.
        scroll.onFinishInflate();
        add(screen, scroll, 300, 100);
        // The touch goes down at x 100, then moves to 140 and 180: an 80 px drag to the right
        // while the content is already at its left edge.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_MOVE, 180}, {MotionEvent.ACTION_UP, 180}}) {
            // Before release, the pulled content sits 10 px in from its left edge.
            if (touch[0] == MotionEvent.ACTION_UP) assertEquals(10, content.getLeft());
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 50, 0));
        }
        // On release the content's layout returns to 0, and an animation plays the return.
        assertEquals(0, content.getLeft());
        Transformation start = new Transformation();
        // The animation gets the content's 1000 by 100 size and the parent's 300 by 100 size.
        content.getAnimation().initialize(1000, 100, 300, 100);
        content.getAnimation().getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), start);
        float[] values = new float[9];
        start.getMatrix().getValues(values);
        // The animation's start translation is the 10 px the drag left, so the content springs
        // back from where it was released.
        assertEquals(10f, values[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void anAssetIsCopiedToTheAppsFilesAgainWhenTheCopyDiffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] asset;
        try (InputStream in = app.getAssets().open("FZ_BY_JT.TTF")) {
            asset = in.readAllBytes();
        }
        // The target path comes from getAssetFilePath, so the test overwrites exactly the file the
        // copier writes.
        File copy = new File(AssetCopier.getAssetFilePath(app, "FZ_BY_JT.TTF"));
        // A one-byte file makes the existing copy differ from the asset.
        Files.write(copy.toPath(), new byte[]{1});
        AssetCopier.copyAssetToFiles(app, "FZ_BY_JT.TTF");
        // The copy is rewritten with the asset's exact bytes.
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
    }
}
