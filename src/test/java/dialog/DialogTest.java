/*
 * Exercises the app's dialogs inside a launched ReportActivity: a CustomDialog put together by its
 * Builder, the AlertDialog and the confirm and input dialogs from the two DialogUtils classes, and
 * the delayed loading view the screen manages. Each test records callbacks into one list and
 * compares the whole list at the end, so both which callbacks ran and their order are checked.
 */
package dialog;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.ui.mine.ReportActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import widget.LoadingView;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** The dialogs a screen opens: CustomDialog through its controller, the DialogUtils builders, and its loading view. */
public class DialogTest extends AppTest {

    @Test
    public void aCustomDialogShowsItsLayoutWithTheBuildersTextsImagesAndClicks() {
        List<String> events = new ArrayList<>();
        CustomDialog dialog = new CustomDialog.Builder(launch(ReportActivity.class))
                .setContentView(R.layout.album_list_item)
                .setText(R.id.album_name, "相册")
                .setText(R.id.album_media_count, "GONE")
                .setImageLoader(R.id.album_cover, new ViewFinder.ImageLoader("@cover") {
                    public void load(ImageView iv, String path) {
                        events.add(path);
                    }
                })
                .setOnClickListener(R.id.album_name, v -> events.add("click"))
                .setCancelable(false)
                .show();
        TextView name = dialog.findView(R.id.album_name);
        assertEquals("相册", name.getText().toString());
        // Setting the text "GONE" leaves the view hidden instead of showing those letters.
        assertEquals(View.GONE, dialog.findView(R.id.album_media_count).getVisibility());
        name.performClick();
        // With setCancelable(false) the back press neither closes the dialog nor fires a callback,
        // so the dialog is still showing and the list holds only the loader's path and the click.
        dialog.onBackPressed();
        assertEquals(List.of("@cover", "click"), events);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theBuildersDialogsHandOnTheirButtonsAndWhatWasTyped() {
        ReportActivity screen = launch(ReportActivity.class);
        List<String> answers = new ArrayList<>();
        // show() hands back the dialog itself, so its positive button can be clicked; the listener
        // gets BUTTON_POSITIVE (-1) as which, giving "ok -1".
        DialogUtils.viewDialogWithPositive(screen, new TextView(screen), "好", (d, which) -> answers.add("ok " + which))
                .show().getButton(BUTTON_POSITIVE).performClick();
        advance(20);
        app.util.DialogUtils.showConfirmDialog(screen, "提示", "删除？", false, new app.util.DialogUtils.ConfirmCancelListener() {
            public void onConfirm(Dialog d, String text) {
                answers.add("confirm");
            }

            public void onCancel() {
                answers.add("cancel");
            }
        });
        Dialog confirm = getLatestDialog();
        confirm.onBackPressed();
        confirm.findViewById(R.id.btn_cancel).performClick();
        app.util.DialogUtils.showInputDialog(screen, "手机号", app.util.DialogUtils.INPUT_TYPE_NUMBER, 11, (d, text) -> answers.add(text));
        Dialog input = getLatestDialog();
        ((TextView) input.findViewById(R.id.content)).setText("1390000123456");
        input.findViewById(R.id.btn_confirm).performClick();
        advance(20);
        assertEquals(List.of("ok " + BUTTON_POSITIVE, "cancel", "13900001234"), answers);
        // Confirming leaves the input dialog open, while the cancel button closed the confirm
        // dialog.
        assertTrue(input.isShowing() && !confirm.isShowing());
        app.util.DialogUtils.showInputDialog(screen, "密码", app.util.DialogUtils.INPUT_TYPE_TEXT_PASSWORD, null);
        TextView password = getLatestDialog().findViewById(R.id.content);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theLoadingViewAppearsOnlyIfNotHiddenWithinTheDelay() {
        ReportActivity screen = launch(ReportActivity.class);
        // Showing and hiding at once, then waiting 200 ms, must leave no loading view created at
        // all.
        screen.showLoading();
        screen.dismissLoading();
        advance(200);
        assertNull(screen.loadingManager.loadingView);
        screen.showLoadingText("提交中");
        advance(200);
        LoadingView view = screen.loadingManager.loadingView;
        // The text changes on the view already shown, not on a new one, so the reference taken
        // above sees it.
        screen.updateLoadingText("上传图片");
        assertEquals("上传图片", view.messageView.getText().toString());
        screen.dismissLoading();
        assertFalse(view.isShowing());
    }
}
