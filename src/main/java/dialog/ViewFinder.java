/*
 * Holds the root view of a dialog's content, either inflated from a layout id or supplied through
 * setRootView, and finds children by id. Each found view is cached as a weak reference, so
 * repeated lookups skip the tree search without keeping views alive. loadImage, setOnClickListener
 * and setText all go through findView and do nothing when the id is not in the tree.
 */
package dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ViewFinder {
    public View rootView = null;
    public SparseArray<WeakReference<View>> viewCache = new SparseArray<>();

    public ViewFinder(Context context, int layoutId) {
        this();
        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against any parent.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public ViewFinder() {
        super();
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findView(int viewId) {
        // Rebuilds the cache if the public field has been set to null, so lookups keep working.
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        WeakReference<View> viewReference = viewCache.get(viewId);
        View targetView = null;
        if (viewReference != null) {
            targetView = viewReference.get();
        }
        // Searches the tree on a cache miss or when the cached view has been collected; rootView
        // must be set, or findViewById throws NullPointerException. Missing ids are never cached,
        // so every lookup for them searches the tree again.
        if (targetView == null) {
            targetView = rootView.findViewById(viewId);
            if (targetView != null) {
                viewCache.put(viewId, new WeakReference<View>(targetView));
            }
        }

        // Unchecked cast: a view of another type only fails, with ClassCastException, when the
        // caller assigns the result.
        return (T) targetView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 为dialog提供图片加载逻辑
     */
    public void loadImage(int viewResId, ImageLoader imageLoader) {
        ImageView imageView = findView(viewResId);
        if (imageView != null) {
            imageLoader.load(imageView, imageLoader.getPath());
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View targetView = findView(viewId);
        if (targetView != null) {
            targetView.setOnClickListener(listener);
        }
    }

    public void setText(int viewResId, CharSequence text) {
        TextView textView = findView(viewResId);
        if (textView != null) {
            // The exact texts "GONE" and "INVISIBLE" act as commands: they hide the view and leave
            // its text unchanged. As a result, neither word can ever be displayed as a label.
            if ("GONE".equals(text)) {
                textView.setVisibility(View.GONE);
            } else if ("INVISIBLE".equals(text)) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(text);

            }
        }
    }

    /**
     * Subclasses supply load; ViewFinder.loadImage passes getPath() back in as the path argument,
     * along with the resolved ImageView.
     */
    public static abstract class ImageLoader {
        public String path;

        public ImageLoader(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        /**
         * 加载到图片
         */
        public abstract void load(ImageView iv, String path);
    }
}
