/*
 * Builds loading dialogs that cannot be cancelled, plus confirm, input and tip dialogs. The show
 * overloads fill in defaults and pass down to the fullest overload, which configures a
 * DialogBuilder and calls build().show(). build chooses the input or simple layout, applies the
 * title, hint, content, input type, length limit and button texts, and wires one click handler to
 * both buttons. In input mode confirming leaves the dialog open, so the ConfirmListener must
 * dismiss the dialog it receives.
 */
package app.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hzrc.foundation.R;

/**
 * 弹出框工具类，请注意：Android要求Dialog的创建要在UI主线程中
 *
 */
public class DialogUtils {

    /**
     * 普通输入
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 纯数字输入，常用于输入电话号码
     */
    public static final int INPUT_TYPE_NUMBER = TYPE_NORMAL + 1;
    /**
     * 纯数字密码输入
     */
    public static final int INPUT_TYPE_NUMBER_PASSWORD = INPUT_TYPE_NUMBER + 1;
    /**
     * 明文密码输入
     */
    public static final int INPUT_TYPE_TEXT_PASSWORD = INPUT_TYPE_NUMBER_PASSWORD + 1;

    /**
     * An empty text leaves the layout's own loading label untouched.
     */
    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialogWithText(context, "");
    }

    /**
     * 创建一个自定义的提示loading对话框
     *
     * @param context 上下文环境
     * @return 返回一个创建好的loading对话框
     */
    public static Dialog createLoadingDialogWithText(Context context, String loadingText) {
        Dialog dialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false); // 用户不可以按返回键取消
        dialog.setCanceledOnTouchOutside(false);

        // The label view is looked up only for non-empty text, and is skipped if the layout has no
        // R.id.text view.
        if (!TextUtils.isEmpty(loadingText)) {
            TextView textView = (TextView) dialog.findViewById(R.id.text);
            if (textView != null) {
                textView.setText(loadingText);
            }
        }
        return dialog;
    }

    /**
     * Same non-cancelable setup as the other loading dialogs, with a different style and layout
     * and no text option.
     */
    public static Dialog createWhiteLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_my);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_loading_white);
        dialog.setCancelable(false); // 用户不可以按返回键取消
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 创建登录的loading
     *
     * @param context 上下文
     * @return 返回一个创建好的对话框
     */
    public static Dialog createLoginLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_login_loading);
        dialog.setCancelable(false); // 用户不可以按返回键取消
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Context context) {
        // The custom layout is set in onCreate after super.onCreate, so it replaces
        // ProgressDialog's default content when the dialog is first created.
        ProgressDialog dialog = new ProgressDialog(context, R.style.dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_loading_2);
            }
        };
        dialog.setCancelable(false); // 用户不可以按返回键取消
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 对话框的响应监听
     */
    public interface ConfirmListener {
        /**
         * 点击对话框的操作回调
         *
         * @param dialog 当前对话框
         * @param text   输入的内容，非输入模式时为空串
         */
        void onConfirm(Dialog dialog, String text);
    }

    /**
     * 点击成功和取消的回调
     */
    public interface ConfirmCancelListener extends ConfirmListener {

        void onCancel();
    }

    /**
     * touchOutside is passed to setCancelable, and build applies that one flag to both back-key
     * and outside-touch cancelling.
     */
    public static void showConfirmDialog(Context context, String title, String content, boolean touchOutside,
                                         final ConfirmListener listener) {
        new DialogBuilder(context).setTitle(title)
                .setContent(content)
                .setCancelable(touchOutside)
                .setListener(listener)
                .build()
                .show();
    }

    /**
     * Defaults to no title and a cancelable dialog.
     */
    public static void showConfirmDialog(Context context, String content, final ConfirmListener listener) {
        showConfirmDialog(context, content, true, listener);
    }

    public static void showConfirmDialog(Context context, String content, boolean touchOutside,
                                         final ConfirmListener listener) {
        showConfirmDialog(context, null, content, touchOutside, listener);
    }

    /**
     * 显示一个具有输入功能的对话框
     *
     * @param title    标题
     * @param inputType 输入类型
     * @param listener  输入完成的事件监听
     */
    public static void showInputDialog(Context context, String title, int inputType, int maxLength,
                                       final ConfirmListener listener) {
        // A null hint leaves the layout's own hint in place.
        showInputDialog(context, title, null, inputType, maxLength, listener);
    }

    public static void showInputDialog(Context context, String title, int inputType, final ConfirmListener listener) {
        // maxLength 0 means no length filter, because build adds one only for positive values.
        showInputDialog(context, title, inputType, 0, listener);
    }

    /**
     * 显示一个具有输入功能的对话框
     *
     * @param title    标题
     * @param hint      输入的提示字符串
     * @param inputType 输入类型
     * @param listener  输入完成的事件监听
     */
    public static void showInputDialog(Context context, String title, String hint, int inputType, int maxLength,
                                       final ConfirmListener listener) {
        // Input dialogs are always cancelable. Confirming does not close them, so the listener
        // must dismiss the dialog it receives.
        new DialogBuilder(context).setTitle(title)
                .setCancelable(true)
                .setInputMode(true)
                .setHint(hint)
                .setInputType(inputType)
                .setMaxLength(maxLength)
                .setListener(listener)
                .build()
                .show();
    }

    public static void showInputDialog(Context context, String title, final ConfirmListener listener) {
        // TYPE_NORMAL matches none of build's input-type branches, so the layout's own input type
        // is kept.
        showInputDialog(context, title, TYPE_NORMAL, listener);
    }

    public static void showTipDialog(Context context, String message) {
        showTipDialogWithTitle(context, null, message);
    }

    /**
     * 显示一个提示对话框，比较简单，点击确定关闭
     *
     * @param context 上下文
     * @param title   对话框标题，显示在最上面
     * @param message 具体的消息
     */
    public static void showTipDialogWithTitle(Context context, String title, String message) {
        // Unlike DialogBuilder dialogs this one takes no listener; the confirm button only
        // dismisses it.
        final Dialog dialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        dialog.setContentView(R.layout.dialog_simple_tip);
        dialog.setCancelable(true); // 用户可以按返回键取消
        dialog.setCanceledOnTouchOutside(true);
        // The title and message views are touched only for non-empty text; otherwise the layout
        // defaults stay.
        if (!TextUtils.isEmpty(title)) {
            TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
            txtTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView txtContent = (TextView) dialog.findViewById(R.id.content);
            txtContent.setText(message);
        }
        dialog.findViewById(R.id.btn_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * The fields are public and set through chainable setters, and each build call creates a new
     * Dialog from them. The click handler reads listener and inputMode from the builder at click
     * time, so changing them after build still affects that dialog.
     */
    public static class DialogBuilder {
        public String title;
        public String confirmText;
        public String cancelText;
        public Context context;
        /**
         * False by default, so a builder without setCancelable gives a dialog that neither the
         * back key nor an outside touch closes.
         */
        public boolean cancelable = false;
        public String content;
        public String hint;
        public boolean touchOutside;

        public DialogBuilder setTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
            return this;
        }

        public DialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Selects dialog_input instead of dialog_simple and changes what the confirm button does.
         */
        public boolean inputMode = false;
        /**
         * 输入类型
         *
         * @see DialogUtils#INPUT_TYPE_NUMBER
         */
        public int inputType;

        /**
         * 最大输入长度
         */
        public int maxLength;
        public ConfirmListener listener;

        public Dialog build() {
            final Dialog dialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
            dialog.setContentView(inputMode ? R.layout.dialog_input : R.layout.dialog_simple);
            dialog.setCancelable(cancelable); // 是否可以按返回键取消
            dialog.setCanceledOnTouchOutside(cancelable);
            // The title view is used only when a title is set; an empty title keeps the layout's
            // text.
            TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
            }
            // In input mode this is the input field, and hint and content both go to it, so
            // content becomes the prefilled text.
            final TextView contentView = (TextView) dialog.findViewById(R.id.content);
            if (!TextUtils.isEmpty(hint)) {
                contentView.setHint(hint);
            }
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
            // TYPE_NORMAL (0) or any unknown value leaves the layout's input type. The values 1, 2
            // and 3 select number, numeric password and text password.
            if (inputType == INPUT_TYPE_NUMBER) {
                // 绑定输入的类型为数字输入
                contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == INPUT_TYPE_NUMBER_PASSWORD) {
                // 绑定输入的类型为纯数字密码
                contentView.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == INPUT_TYPE_TEXT_PASSWORD) {
                // 绑定输入的类型为字符串密码
                contentView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }

            /*
            限制输入长度
             */
            if (maxLength > 0 && contentView instanceof EditText) {
                contentView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                });
            }

            TextView txtConfirm = (TextView) dialog.findViewById(R.id.btn_confirm);
            if (!TextUtils.isEmpty(confirmText)) {
                txtConfirm.setText(confirmText);
            }
            TextView txtCancel =  (TextView) dialog.findViewById(R.id.btn_cancel);
            if(!TextUtils.isEmpty(cancelText)){
                txtCancel.setText(cancelText);
            }

            // One handler serves both buttons. A click on btn_confirm confirms, and a click on any
            // other view counts as cancel.
            View.OnClickListener clickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(v.getId() == R.id.btn_confirm){
                        if (listener != null) {
                            // In input mode the dialog stays open, so the listener can check the
                            // text and dismiss the dialog itself.
                            if (inputMode) {
                                listener.onConfirm(dialog, contentView.getText().toString());
                            } else {
                                // The dialog is dismissed before the callback, which receives an
                                // empty string.
                                dialog.dismiss();
                                listener.onConfirm(dialog, "");
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }else{
                        // Cancel always dismisses. onCancel is called only when the listener also
                        // implements ConfirmCancelListener.
                        dialog.dismiss();
                        if(listener instanceof DialogUtils.ConfirmCancelListener){
                            ((ConfirmCancelListener) listener).onCancel();
                        }
                    }
                }
            };
            txtConfirm.setOnClickListener(clickListener);
            txtCancel.setOnClickListener(clickListener);
            return dialog;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public DialogBuilder setInputMode(boolean inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public DialogBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public DialogBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface ValueListener {
        /**
         * @param value 选择的值
         * @param index 选择的值得索引
         */
        void onValueSelected(String value, int index);
    }

    public interface TextListener {
        void onTextEntered(String text);
    }

}
