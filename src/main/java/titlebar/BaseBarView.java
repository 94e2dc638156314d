/*
 * A base class for bars inflated into an existing container. The constructor stores the params,
 * immediately inflates getLayoutId() into params.container at index 0, and then calls onInit so
 * subclasses can fill in views. The set* helpers look up views inside the inflated bar by id and
 * apply text, color, image, visibility or click settings, treating resource id 0 as unset. Params
 * carries the context and container shared by the builder and the bar.
 */
package titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseBarView<P extends BaseBarView.Builder.Params> implements BarView {
    public P params;
    public View contentView; // 根布局

    public BaseBarView(P params) {
        this.params = params;
        // Runs from the constructor, so subclass overrides of getLayoutId and onInit execute
        // before the subclass's own field initializers and constructor body.
        attachContent();
    }

    public final void attachContent() {
        if (params.container == null) {
            // Without a container the context must be an Activity. The decor view's first child
            // becomes the container and is stored back into params.
            ViewGroup decorView = (ViewGroup) ((Activity) params.context).getWindow().getDecorView();
            params.container = (ViewGroup) decorView.getChildAt(0); // contentview
        }
        // If that lookup also gives null, nothing is inflated, contentView stays null and onInit
        // is skipped.
        if (params.container == null) {
            return;
        }
        // 添加View
        contentView = LayoutInflater.from(params.context).inflate(getLayoutId(), params.container, false);
        // Index 0 places the bar before the container's existing children.
        params.container.addView(contentView, 0);

        onInit();
    }

    @Override
    public int getLayoutId() {
        // Subclasses must return a real layout here; 0 names no resource.
        return 0;
    }

    @Override
    public void onInit() {
    }

    public <T extends View> T findView(int viewId) {
        // Needs contentView from attachContent. An id outside the bar gives null.
        return contentView.findViewById(viewId);
    }

    public P getParams() {
        return params;
    }

    /**
     * 设置View背景
     */
    public void setViewBackground(int viewId, int backgroundRes) {
        // The view must be a RelativeLayout, and backgroundRes is a color resource, not a
        // drawable. 0 leaves the background unchanged, and lookup errors are only printed.
        RelativeLayout layout = findView(viewId);
        if (backgroundRes != 0) {
            try {
                layout.setBackgroundColor(params.context.getResources().getColor(backgroundRes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置View的可见性，参数为View.VISIBLE、View.INVISIBLE或View.GONE
     */
    public void setVisible(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
    }

    /**
     * 为View添加监听器
     */
    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置文本是否显示或设置文本
     */
    public void setTextOrHide(int viewId, String value) {
        TextView view = findView(viewId);
        if (!TextUtils.isEmpty(value)) {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
        } else {
            // Null or empty text hides the view with GONE so it takes no space.
            view.setVisibility(View.GONE);
        }
    }

    public void setTextColorRes(int viewId, int colorRes) {
        TextView view = findView(viewId);
        if (colorRes != 0) {
            try {
                view.setTextColor(params.context.getResources().getColor(colorRes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setImageRes(int viewId, int imageRes) {
        ImageView view = findView(viewId);
        //如果参数为1，隐藏这个view
        if (imageRes == 1) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // Example: imageRes 0 makes the view visible but keeps whatever image the layout gave it;
        // any other id is set as the image.
        if (imageRes != 0) {
            view.setImageResource(imageRes);
        }
    }

    public void setLeftImage(int viewId, int imageRes) {
        ImageView view = findView(viewId);

        // Unlike setImageRes, 0 hides the view here.
        if (imageRes != 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(imageRes);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setRightImage(int viewId, int imageRes) {
        ImageView view = findView(viewId);
        if (imageRes != 0) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(imageRes);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The constructor ignores its arguments; subclasses create their own Params and implement
     * build.
     */
    public abstract static class Builder {
        public Builder(Context context, ViewGroup container) {
        }

        public abstract BaseBarView build();

        public static class Params {

            /**
             * A null container makes attachContent fall back to the Activity's content root.
             */
            public Params(Context context, ViewGroup container) {
                this.context = context;
                this.container = container;
            }

            public Context context;
            public ViewGroup container;
        }
    }
}
