/*
 * Static factories for AppCompat alert builders and ProgressDialogs. newAlertBuilder applies the
 * App_Theme_Dialog_Alert style, and every alert variant here except newThemedBuilder and
 * themedViewDialog starts from it. Most two-button message variants funnel into the eight-argument
 * messageDialogWithListeners, and every edit-text variant funnels into the eight-argument
 * editTextDialogWithListeners; the fixed labels "确定" and "取消" fill any omitted button text. Most
 * methods return an unshown Builder, so callers can still adjust it before create or show.
 * viewDialog and themedViewDialog return a created AlertDialog, and two helpers adjust an existing
 * dialog's gravity and width.
 */
package dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.hzrc.foundation.R;

public final class DialogUtils {
    /**
     * Not cancelable and with a null listener, so back and outside touches do nothing, and the
     * single button only dismisses.
     */
    public static AlertDialog.Builder nonCancelableDialog(Context context,
                                                          String title,
                                                          String message,
                                                          String okText) {
        return newAlertBuilder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null);
    }

    /**
     * Changing App_Theme_Dialog_Alert restyles every alert variant built through here at once.
     */
    public static AlertDialog.Builder newAlertBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.App_Theme_Dialog_Alert);
    }

    /**
     * Progress dialogs use the context's default dialog theme rather than the alert style, and
     * they are returned unshown.
     */
    public static ProgressDialog newProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    public static ProgressDialog progressDialogWithMessage(Context context,
                                                           String message) {
        ProgressDialog progressDialog = newProgressDialog(context);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * Same as progressDialogWithMessage, plus control over back-button and outside-touch
     * cancelling.
     */
    public static ProgressDialog progressDialogWithMessageCancelable(Context context,
                                                                     String message,
                                                                     boolean cancelable) {
        ProgressDialog progressDialog = newProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * Sets no message, so the caller is expected to add one before showing.
     */
    public static ProgressDialog progressDialogCancelable(Context context, boolean isCancelable) {
        ProgressDialog progressDialog = newProgressDialog(context);
        progressDialog.setCancelable(isCancelable);
        return progressDialog;
    }

    /**
     * Sets a title as well; progressDialogWithMessageCancelable omits it.
     */
    public static ProgressDialog progressDialogWithTitle(Context context,
                                                         String title,
                                                         String message,
                                                         boolean cancelable) {
        ProgressDialog progressDialog = newProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * Non-cancelable, with both listeners null, so either button only dismisses the dialog.
     */
    public static AlertDialog.Builder alertDialog(Context context,
                                                  String title,
                                                  String message) {
        return messageDialogWithListeners(context, title, message, "确定", "取消",
                false, null, null);
    }

    /**
     * The main funnel for two-button message dialogs. A null listener leaves that button
     * dismiss-only, and cancelable false blocks back and outside-touch closing.
     */
    public static AlertDialog.Builder messageDialogWithListeners(Context context,
                                                                 String title,
                                                                 String message,
                                                                 String okText,
                                                                 String cancelText,
                                                                 boolean cancelable,
                                                                 DialogInterface.OnClickListener yesListener,
                                                                 DialogInterface.OnClickListener noListener) {
        return newAlertBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, yesListener)
                .setNegativeButton(cancelText, noListener);
    }

    /**
     * Always non-cancelable; only the positive button gets a listener, and the negative one just
     * dismisses.
     */
    public static AlertDialog.Builder customDialog(Context context,
                                                   String title, String message,
                                                   String positiveBtnText, String negativeBtnText,
                                                   DialogInterface.OnClickListener yesListener) {
        return messageDialogWithListeners(context, title, message, positiveBtnText, negativeBtnText, false, yesListener, null);
    }

    /**
     * Passes an empty title rather than skipping setTitle, unlike singleChoiceDialog, which sets a
     * title only when it is non-empty.
     */
    public static AlertDialog.Builder dialogWithoutTitle(Context context,
                                                         String message,
                                                         String positiveBtnText,
                                                         String negativeBtnText,
                                                         boolean cancelable) {
        return messageDialogWithListeners(context, "", message, positiveBtnText, negativeBtnText, cancelable, null, null);
    }

    /**
     * Like dialogWithoutTitle but with a title; neither button has a listener.
     */
    public static AlertDialog.Builder dialogWithCancelable(Context context,
                                                           String title,
                                                           String message,
                                                           String okText,
                                                           String cancelText,
                                                           boolean cancelable) {
        return messageDialogWithListeners(context, title, message, okText, cancelText, cancelable, null, null);
    }

    /**
     * Uses the default "确定"/"取消" labels, and neither button has a listener.
     */
    public static AlertDialog.Builder messageDialogCancelable(Context context,
                                                              String title,
                                                              String message,
                                                              boolean cancelable) {
        return messageDialogWithListeners(context, title, message, "确定", "取消", cancelable, null, null);
    }

    /**
     * Only the positive button gets a listener; the negative button always just dismisses.
     */
    public static AlertDialog.Builder dialogWithListener(Context context,
                                                         String title,
                                                         String message,
                                                         String okBtnText,
                                                         String cancelBtnText,
                                                         boolean cancelable,
                                                         DialogInterface.OnClickListener yesListener) {
        return messageDialogWithListeners(context, title, message, okBtnText, cancelBtnText, cancelable, yesListener, null);
    }

    /**
     * Empty title and default labels; only the positive button reacts.
     */
    public static AlertDialog.Builder messageDialogWithListener(Context context,
                                                                String message,
                                                                boolean cancelable,
                                                                DialogInterface.OnClickListener yesListener) {
        return messageDialogWithListeners(context, "", message, "确定", "取消", cancelable, yesListener, null);
    }

    /**
     * Goes through cancelableMessageDialog with cancelable false, so it is a single-button dialog
     * that only its button can close.
     */
    public static AlertDialog.Builder simpleMessageDialog(Context context,
                                                          String message) {
        return cancelableMessageDialog(context, "", message, false);
    }

    /**
     * Routed through customDialog, so it is always non-cancelable, with default labels and an
     * empty title.
     */
    public static AlertDialog.Builder confirmDialog(Context context,
                                                    String message,
                                                    DialogInterface.OnClickListener yesListener) {
        return customDialog(context, "", message, "确定", "取消", yesListener);
    }

    /**
     * Same as simpleMessageDialog but with a caller-supplied title.
     */
    public static AlertDialog.Builder messageDialogWithTitle(Context context,
                                                             String title,
                                                             String message) {
        return cancelableMessageDialog(context, title, message, false);
    }

    /**
     * Only a positive button is added, with the fixed "确定" label and no listener.
     */
    public static AlertDialog.Builder cancelableMessageDialog(Context context,
                                                              String title,
                                                              String message,
                                                              boolean cancelable) {
        return newAlertBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null);
    }

    /**
     * Like cancelableMessageDialog, except that the positive button gets the caller's listener.
     */
    public static AlertDialog.Builder cancelableMessageDialogWithListener(Context context,
                                                                          String title,
                                                                          String message,
                                                                          boolean cancelable,
                                                                          DialogInterface.OnClickListener yesListener) {
        return newAlertBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", yesListener);
    }

    /**
     * Does not call setCancelable, so the builder's default cancelable setting stays in force. The
     * view replaces the message area, and the negative button only dismisses.
     */
    public static AlertDialog.Builder viewDialogWithTitle(Context context,
                                                          String title,
                                                          View view,
                                                          DialogInterface.OnClickListener yesListener) {
        return newAlertBuilder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", yesListener)
                .setNegativeButton("取消", null);
    }

    /**
     * No title and a single button. The caller chooses the label and the listener.
     */
    public static AlertDialog.Builder viewDialogWithPositive(Context context,
                                                             View view,
                                                             String positiveText,
                                                             DialogInterface.OnClickListener listener) {
        return newAlertBuilder(context)
                .setView(view)
                .setPositiveButton(positiveText, listener);
    }

    /**
     * Shares its name with the eight-argument funnel but is a separate path. It sets no title and
     * leaves cancelable at the builder default, unlike the funnel.
     */
    public static AlertDialog.Builder messageDialogWithListeners(Context context,
                                                                 String message,
                                                                 DialogInterface.OnClickListener yesListener,
                                                                 DialogInterface.OnClickListener noListener) {
        return newAlertBuilder(context)
                .setMessage(message)
                .setPositiveButton("确定", yesListener)
                .setNegativeButton("取消", noListener);
    }

    /**
     * Takes a caller-chosen label for both buttons; the negative button gets no listener.
     */
    public static AlertDialog.Builder editTextDialog(Context context,
                                                     String title,
                                                     AppCompatEditText editText,
                                                     String okBtnText,
                                                     String cancelBtnText,
                                                     boolean cancelable,
                                                     DialogInterface.OnClickListener yesListener) {
        return editTextDialogWithListeners(context, title, editText, okBtnText, cancelBtnText, cancelable, yesListener, null);
    }

    /**
     * Default labels; only the positive button reacts.
     */
    public static AlertDialog.Builder editTextDialogDefault(Context context,
                                                            String title,
                                                            AppCompatEditText editText,
                                                            boolean cancelable,
                                                            DialogInterface.OnClickListener yesListener) {
        return editTextDialogWithListeners(context, title, editText, "确定", "取消", cancelable, yesListener, null);
    }

    /**
     * The negative label is fixed, but both buttons can have listeners.
     */
    public static AlertDialog.Builder editTextDialogWithCancel(Context context,
                                                               String title,
                                                               AppCompatEditText editText,
                                                               String okBtnText,
                                                               boolean cancelable,
                                                               DialogInterface.OnClickListener yesListener,
                                                               DialogInterface.OnClickListener noListener) {
        return editTextDialogWithListeners(context, title, editText, okBtnText, "取消", cancelable, yesListener, noListener);
    }

    /**
     * Same as the eight-argument form, with the default "确定"/"取消" labels filled in.
     */
    public static AlertDialog.Builder editTextDialogWithListeners(Context context,
                                                                  String title,
                                                                  AppCompatEditText editText,
                                                                  boolean cancelable,
                                                                  DialogInterface.OnClickListener yesListener,
                                                                  DialogInterface.OnClickListener noListener) {
        return editTextDialogWithListeners(context, title, editText, "确定", "取消", cancelable, yesListener, noListener);
    }

    /**
     * Every edit-text variant ends here. The EditText becomes the dialog's content view, and a
     * view can have only one parent, so one EditText instance should not be shown in two dialogs
     * at once. Listeners read its text themselves.
     */
    public static AlertDialog.Builder editTextDialogWithListeners(Context context,
                                                                  String title,
                                                                  AppCompatEditText editText,
                                                                  String okText,
                                                                  String cancelText,
                                                                  boolean cancelable,
                                                                  DialogInterface.OnClickListener yesListener,
                                                                  DialogInterface.OnClickListener noListener) {
        return newAlertBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(okText, yesListener)
                .setNegativeButton(cancelText, noListener);
    }

    /**
     * Item taps go to listener, whose which argument is the tapped index. The cancel label sits on
     * the positive button with no listener, so that button only dismisses.
     */
    public static AlertDialog.Builder listDialogWithTitle(Context context,
                                                          String title,
                                                          String[] lists,
                                                          String cancelBtnText,
                                                          DialogInterface.OnClickListener listener) {
        return newAlertBuilder(context)
                .setTitle(title)
                .setItems(lists, listener)
                .setPositiveButton(cancelBtnText, null);
    }

    /**
     * Same as listDialogWithTitle without a title. okBtnText is still placed on a dismiss-only
     * positive button.
     */
    public static AlertDialog.Builder listDialog(Context context,
                                                 String[] lists,
                                                 String okBtnText,
                                                 DialogInterface.OnClickListener listener) {
        return newAlertBuilder(context)
                .setItems(lists, listener)
                .setPositiveButton(okBtnText, null);
    }

    /**
     * checkedItem is the index shown as pre-selected (-1 selects none). Picking a row calls
     * listener with its index; the dismiss-only "取消" button is added last.
     */
    public static AlertDialog.Builder singleChoiceDialog(Context context,
                                                         String title,
                                                         String[] items,
                                                         int checkedItem,
                                                         DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newAlertBuilder(context);
        builder.setSingleChoiceItems(items, checkedItem, listener);
        // The title is set only when non-empty, so passing null or "" leaves the dialog without
        // setTitle.
        if (!TextUtils.isEmpty(title)){
            builder.setTitle(title);
        }
        return builder.setNegativeButton("取消", null);
    }

    /**
     * Returns a created but not yet shown dialog that has no buttons; the view has to supply its
     * own controls.
     */
    public static AlertDialog viewDialog(Context context, View view) {
        return newAlertBuilder(context)
                .setView(view)
                .create();
    }

    /**
     * Uses the caller's style instead of App_Theme_Dialog_Alert.
     */
    public static AlertDialog themedViewDialog(Context context, View view, int style) {
        return newThemedBuilder(context, style)
                .setView(view)
                .create();
    }

    public static AlertDialog.Builder newThemedBuilder(Context context, int style) {
        return new AlertDialog.Builder(context, style);
    }

    /**
     * Centres the dialog and sets its width in pixels (or a MATCH_PARENT/WRAP_CONTENT constant).
     * The attributes must be written back with setAttributes to take effect.
     */
    public static void centerDialogWidth(Dialog dialog, Context context, int width) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        params.gravity = Gravity.CENTER;
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Same as centerDialogWidth but pins the dialog to the top of the screen.
     */
    public static void topDialogWidth(Dialog dialog, Context context, int width) {

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }
}
