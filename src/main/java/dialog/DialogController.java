/*
 * Ties one CustomDialog to its window and to the ViewFinder that resolves views in its content.
 * View operations forward to that ViewFinder, so they throw NullPointerException until
 * setViewFinder has run; Params.apply does that right after setting the content view. Params
 * stores what a builder collects. apply pushes it in a fixed order: content view, images, texts
 * and click listeners, then window gravity, animation and size.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogController {

    public CustomDialog dialog;
    /**
     * Null until Params.apply sets it; findView, loadImage, setText and setOnClickListener all
     * depend on it.
     */
    public ViewFinder viewFinder;
    public Window window;

    public DialogController(CustomDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public static void applyImage(DialogController controller, int viewId, ViewFinder.ImageLoader imageLoader) {
        controller.loadImage(viewId, imageLoader);
    }

    public CustomDialog getDialog() {
        return dialog;
    }

    public <T extends View> T findView(int viewId) {
        return viewFinder.findView(viewId);
    }

    public Window getWindow() {
        return window;
    }

    public final void loadImage(int viewResId, ViewFinder.ImageLoader imageLoader) {
        viewFinder.loadImage(viewResId, imageLoader);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewFinder.setOnClickListener(viewId, listener);
    }

    public void setText(int viewResId, CharSequence text) {
        viewFinder.setText(viewResId, text);
    }

    public void setViewFinder(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    /**
     * 参数
     */
    public static class Params {
        /**
         * Both sizes start as WRAP_CONTENT and are always written into the window attributes by
         * apply, so a dialog with no size set wraps its content.
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public Context context;
        public int themeResId;
        public boolean cancelable = true;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        /**
         * Zero means no layout was chosen; apply treats 0 as unset.
         */
        public int layoutId;
        public View customView;
        public SparseArray<ViewFinder.ImageLoader> imageLoaders = new SparseArray<>();
        public SparseArray<CharSequence> texts = new SparseArray<>();
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        /**
         * Zero keeps the theme's own window animation, because apply only sets a nonzero style.
         */
        public int windowAnimations = 0;
        public int gravity = Gravity.CENTER;

        public Params(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public void apply(DialogController dialogController) {
            ViewFinder viewFinder = null;
            // 设置dialog的布局，此处未使用Dialog的setView()设置
            if (layoutId != 0) {
                viewFinder = new ViewFinder(context, layoutId);
            }
            if (customView != null) {
                viewFinder = new ViewFinder();
                viewFinder.setRootView(customView);
            }
            if (viewFinder == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // The content view is installed and the ViewFinder attached before the loops, because
            // each loop step goes through the controller and searches this root view.
            dialogController.getDialog().setContentView(viewFinder.getRootView());
            // 给dialogController配置上viewFinder
            dialogController.setViewFinder(viewFinder);

            // 加载图片
            int imageLoadersSize = imageLoaders.size();
            // SparseArray iterates in ascending key order. Ids not present in the content are
            // skipped silently by ViewFinder.
            for (int i = 0; i < imageLoadersSize; i++) {
                int viewId = imageLoaders.keyAt(i);
                ViewFinder.ImageLoader imageLoader = imageLoaders.valueAt(i);
                applyImage(dialogController, viewId, imageLoader);
            }
            // 设置文字
            int textsSize = texts.size();
            for (int i = 0; i < textsSize; i++) {
                int viewId = texts.keyAt(i);
                CharSequence text = texts.valueAt(i);
                dialogController.setText(viewId, text);
            }

            int clickSize = clickListeners.size();

            for (int i = 0; i < clickSize; i++) {
                int viewId = clickListeners.keyAt(i);
                View.OnClickListener onClickListener = clickListeners.valueAt(i);
                dialogController.setOnClickListener(viewId, onClickListener);
            }

            // Gravity is applied on every build, defaulting to CENTER; Builder.setStyle switches
            // it to BOTTOM.
            Window window = dialogController.getWindow();
            window.setGravity(gravity);
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }

            // Attributes are read, changed and written back; changing the returned object without
            // setAttributes would not reach the window.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.height = height;
            window.setAttributes(attributes);

        }
    }


}
