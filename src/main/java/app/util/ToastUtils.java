/*
 * Shows toasts with a custom layout near the bottom of the screen through one shared static Toast.
 * Each new message cancels the previous toast and builds a fresh one, and the duration follows the
 * text length. The resource and object variants convert their input to text and then call
 * showToast.
 */
package app.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hzrc.foundation.R;

import function.BaseAppContext;

public class ToastUtils {
    public static volatile Toast toast;

    /**
     * 显示字符串资源提示数据
     *
     */
    public static void showResToast(int resId) {
        showToast(BaseAppContext.getInstance().getString(resId));
    }

    /**
     * 显示对象的字符串提示数据
     *
     */
    public static void showObjectToast(Object message) {
        if (message != null) {
            showToast(message.toString());
        } else {
            showToast("null");
        }
    }

    /**
     * 显示字符串提示数据
     *
     */
    public static void showToast(final String text) {
        // Null or empty text shows nothing. showObjectToast turns a null object into the text
        // "null" instead.
        if (text != null && !text.equals("")) {
            // An existing toast is cancelled and replaced so the new text shows at once. The lock
            // with a second null check covers only the first creation.
            if (toast != null) {
                toast.cancel();
                View toastRoot = LayoutInflater.from(BaseAppContext.getInstance())
                        .inflate(R.layout.toast_text_layout, null);
                TextView message = (TextView) toastRoot
                        .findViewById(R.id.tv_message);
                message.setText(text);
                toast = new Toast(BaseAppContext.getInstance());
                // Anchored at the bottom of the screen and raised by 300 px.
                toast.setGravity(Gravity.BOTTOM, 0, 300);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastRoot);
            } else {
                synchronized (ToastUtils.class) {
                    if (toast == null) {
                        View toastRoot = LayoutInflater.from(BaseAppContext.getInstance())
                                .inflate(R.layout.toast_text_layout, null);
                        TextView message = (TextView) toastRoot
                                .findViewById(R.id.tv_message);
                        message.setText(text);
                        toast = new Toast(BaseAppContext.getInstance());
                        toast.setGravity(Gravity.BOTTOM, 0, 300);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastRoot);
                    }
                }
            }

            // The duration depends on length: a 16-character text gets LENGTH_LONG, a 15-character
            // one gets LENGTH_SHORT.
            if (text.length() > 15) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
