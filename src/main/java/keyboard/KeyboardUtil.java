/*
 * Helpers for closing the soft keyboard. isShouldHideInput decides from a touch whether the
 * focused EditText should lose the keyboard, hideKeyboard finds a window token from the activity,
 * and hideInputMethod hides the keyboard and clears focus.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * True when the focused view is an EditText and the touch lands outside it, i.e. the keyboard
     * should close.
     */
    public static boolean isShouldHideInput(View focused, MotionEvent event) {
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        focused.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // Compares the view's window coordinates with the event's x and y. Edges count as outside:
        // with left 100 and width 200, an x of 100 or 300 returns true.
        return !(event.getX() > left && event.getX() < left + focused.getWidth()
                && event.getY() > top && event.getY() < top + focused.getHeight());
    }

    /**
     * 关闭软键盘, and the focused field of an activity loses focus.
     */
    public static void hideInputMethod(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; then only the focus is cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
        if (context instanceof Activity) {
            View focused = ((Activity) context).getCurrentFocus();
            if (focused != null) {
                focused.clearFocus();
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // With no focused view the decor view's token is used, so hiding still targets this
        // activity's window.
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        hideInputMethod(activity, view.getWindowToken());
    }
}
