/*
 * Walks the debug service through its whole life. A clipboard holding the Base64 of the package
 * name makes the controller start the service. Its floating button's tap turns on the dialog that
 * shows each logged request. Stopping and destroying the service removes the button, and reset
 * clears both prefs flags.
 */
package app.debug;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.util.Base64;
import android.view.MotionEvent;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.ui.mine.ReportActivity;

import function.debug.DebugService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating debug button: started by the clipboard code, its tap deciding whether requests show in the web debug dialog. */
public class DebugTest extends AppTest {

    @Test
    public void aTapOnTheButtonTurnsTheRequestDialogOnAndTheControllerStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The clipboard text is the Base64 of the app's own package name; syncDebugService reads
        // it and starts DebugService, as the next started service shows.
        String code = Base64.encodeToString(app.getPackageName().getBytes(), Base64.DEFAULT);
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", code));
        DebugServiceController.syncDebugService(app);
        Intent started = shadowOf(app).getNextStartedService();
        DebugPrefs prefs = DebugPrefs.getInstance(app);
        // The service is built from that same intent, so the test holds the instance the
        // controller started.
        ServiceController<DebugService> service = Robolectric.buildService(DebugService.class, started).create().startCommand(0, 1);
        DebugService debug = service.get();
        // The floating view is attached later, so the test waits for it before touching the
        // button.
        waitFor(() -> debug.floatView != null && debug.floatView.isAttachedToWindow());
        ReportActivity screen = launch(ReportActivity.class);
        DebugServiceController.logRequest(screen, "/api", "{}", "{}");
        // Debug is on, but with the dialog flag still off, a logged request shows no dialog.
        assertTrue(prefs.isDebugEnabled() && ShadowDialog.getLatestDialog() == null);

        // A down then an up at (10, 10), with no move between, acts as one tap on the button.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            debug.imageButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        // The tap both sets the show-dialog pref and selects the button.
        assertTrue(prefs.isShowDialog() && debug.imageButton.isSelected());
        DebugServiceController.logRequest(screen, "/api", "{}", "{\"code\":200}");
        WebDebugDialog dialog = (WebDebugDialog) ShadowDialog.getLatestDialog();
        // The dialog gets one JSON object joining url, params and result, with params and result
        // embedded as JSON, not as strings.
        assertEquals("{\"url\":\"/api\",\"params\":{},\"result\":{\"code\":200}}", dialog.data);
        dialog.findViewById(R.id.dismiss).performClick();
        assertFalse(dialog.isShowing());

        // The stop intent must equal the start intent, so the controller stops the same service.
        DebugServiceController.stopDebugService(app);
        assertEquals(started, shadowOf(app).getNextStoppedService());
        service.destroy();
        // Destroying the service clears its floatView field.
        assertNull(debug.floatView);
        prefs.reset();
        assertFalse(prefs.isDebugEnabled() || prefs.isShowDialog());
    }
}
