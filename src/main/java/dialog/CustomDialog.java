/*
 * Provides a Dialog whose content and window are set up through a DialogController. The nested
 * Builder collects layout, texts, click listeners, image loaders, size, gravity and animation into
 * a DialogController.Params. build then creates the dialog, has Params.apply push all of it into
 * the controller, and sets the cancel behaviour and listeners. After build, findView, setText and
 * setOnClickListener forward to the controller, which only works once apply has given it a
 * ViewFinder.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hzrc.foundation.R;

public class CustomDialog extends Dialog {
    public DialogController controller;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        // The controller keeps this dialog's window, so Params.apply can later change its gravity,
        // animation and size before the dialog is shown.
        controller = new DialogController(this, getWindow());
    }

    public static DialogController getController(CustomDialog dialog) {
        return dialog.controller;
    }

    public <T extends View> T findView(int viewId) {
        return controller.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        controller.setOnClickListener(viewId, listener);
    }

    public void setText(int viewResId, CharSequence text) {
        controller.setText(viewResId, text);
    }

    /**
     * 建造类
     */
    public static class Builder {
        public final DialogController.Params params;

        public Builder(Context context) {
            this(context, R.style.dialog);
        }

        public Builder(Context context, int themeResId) {
            params = new DialogController.Params(context, themeResId);
        }

        public Builder setUpAnimation() {
            params.windowAnimations = R.style.AnimUp;
            return this;
        }

        /**
         * Params.apply throws IllegalArgumentException unless setContentView was called (or a
         * custom view was set), so build must come after the content is chosen.
         */
        public CustomDialog build() {
            // 创建自定义dialog
            CustomDialog dialog = new CustomDialog(params.context, params.themeResId);
            // 将参数全部设置到dialog
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);
            // Outside-touch cancelling is switched on only for cancelable dialogs. A
            // non-cancelable dialog cannot be closed by back or outside touch, only by its own
            // views.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        /**
         * Always anchors the dialog to the bottom. When hasAnimation is false, windowAnimations
         * keeps whatever value it already had.
         */
        public Builder setStyle(boolean hasAnimation) {
            if (hasAnimation) {
                params.windowAnimations = R.style.AnimUp;
            }
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        public Builder setFullWidth() {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setWindowAnimations(int styleId) {
            params.windowAnimations = styleId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * customView is cleared because apply lets a custom view win over layoutId when both are
         * set.
         */
        public Builder setContentView(int layoutId) {
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setImageLoader(int viewId, ViewFinder.ImageLoader imageLoader) {
            params.imageLoaders.put(viewId, imageLoader);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
            params.clickListeners.put(viewId, onClickListener);
            return this;
        }

        /**
         * Texts, click listeners and image loaders are keyed by view id in SparseArrays, so a
         * second call for the same id replaces the first. They are applied only in build.
         */
        public Builder setText(int viewId, CharSequence text) {
            params.texts.put(viewId, text);
            return this;
        }

        /**
         * params.context must be an Activity, or the cast throws ClassCastException. The width is
         * a fraction of the display width: 0.8 on a 1080 px display gives (int) 864.0 = 864 px.
         */
        public Builder setWidthPercent(float percent) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) params.context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            params.width = (int) (metrics.widthPixels * percent);
            return this;
        }

        /**
         * Values go straight into the window's layout attributes, so pass pixels or the
         * MATCH_PARENT and WRAP_CONTENT constants.
         */
        public Builder setSize(int mWidth, int mHeight) {
            params.width = mWidth;
            params.height = mHeight;
            return this;
        }

        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        public CustomDialog show() {
            final CustomDialog dialog = build();
            dialog.show();
            return dialog;
        }

    }
}
