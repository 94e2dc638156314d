/*
 * A concrete title bar built with a fluent builder. TitleBar.create or a TitleBarBuilder
 * constructor collects settings into TitleBarParams, build constructs the bar, and the base
 * constructor inflates the title layout and runs onInit once to apply the settings. onInit handles
 * the centre title and its color, the bottom line, a right section shown only when a right
 * listener exists, the left title or image, and the background. Settings are read only during
 * onInit, so setter calls made after build have no visible effect in this code.
 */
package titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hzrc.foundation.R;

public class TitleBar extends BaseBarView<TitleBar.TitleBarBuilder.TitleBarParams> {

    public TitleBar(TitleBarBuilder.TitleBarParams params) {
        super(params);
    }

    /**
     * Uses the Activity as context with no container, so the bar goes into the Activity's content
     * root.
     */
    public static TitleBarBuilder create(Activity activity) {
        return new TitleBarBuilder(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_title_bar;
    }

    @Override
    public void onInit() {
        // 修改文字：如果 centerTitle 为空就 GONE
        setTextOrHide(R.id.center_title, getParams().centerTitle);

        // 居中文字颜色
        if (getParams().centerTitleColor != 0) {
            setTextColorRes(R.id.center_title, getParams().centerTitleColor);
        }

        // 标题栏下方线条
        setBarLineVisible(getParams().barLineVisible);

        // 显示右侧Tittle
        if (getParams().rightImageListener != null) {

            // The right title takes precedence over the right image. Neither appears without
            // rightImageListener. The right title's color and the second right image are applied
            // only in that case too.
            if (!TextUtils.isEmpty(getParams().rightTitle)) {
                setTextOrHide(R.id.right_title, getParams().rightTitle);
                setClickListener(R.id.right_title, getParams().rightImageListener);

            } else if (getParams().rightImageRes != 0) {

                // setLeftImage is used here for its rule that 0 hides the view; a non-zero
                // rightImageRes shows right_img with that image.
                setLeftImage(R.id.right_img, getParams().rightImageRes);

                // 图片设置监听器
                setClickListener(R.id.right_img, getParams().rightImageListener);
            }

            // 右侧文字颜色
            if (getParams().rightTitleColor != 0) {
                setTextColorRes(R.id.right_title, getParams().rightTitleColor);
            }

            // 右侧图片
            if (getParams().right2ImageRes != 0) {
                setRightImage(R.id.right_2img, getParams().right2ImageRes);
                setClickListener(R.id.right_2img, getParams().right2ImageListener);
            }
        }

        // 左侧Tittle
        if (!TextUtils.isEmpty(getParams().leftTitle)) {
            // A left title replaces the left image, and the left listener moves to the title.
            setVisible(R.id.left_image, View.GONE);
            setTextOrHide(R.id.left_title, getParams().leftTitle);

            // 文字添加监听器 R.id.left_title
            setClickListener(R.id.left_title, getParams().leftListener);

        } else {
            // Without a left title, the listener goes on the left image; by default that listener
            // finishes the Activity.
            setClickListener(R.id.left_image, getParams().leftListener);
        }

        // Example: leftImageRes 1 with no left title reaches setImageRes and hides the image. 1
        // with a left title takes the else-if and hides an image already hidden above. 0 leaves
        // the layout's default image.
        if (getParams().leftImageRes != 0 && TextUtils.isEmpty(getParams().leftTitle)) {
            setImageRes(R.id.left_image, getParams().leftImageRes);
        } else if (getParams().leftImageRes == 1) {
            setImageRes(R.id.left_image, 1);
        }

        // 标题栏背景
        if (getParams().barBackground != 0) {
            // barBackground is a color resource applied to relative_bar, which must be a
            // RelativeLayout.
            setViewBackground(R.id.relative_bar, getParams().barBackground);
        }
    }

    public final void setBarLineVisible(Boolean isLineVisible) {
        View barLine = findView(R.id.bar_line);
        // The Boolean is unboxed here, so null would throw. The params default is FALSE, which
        // hides the line.
        barLine.setVisibility(isLineVisible ? View.VISIBLE : View.GONE);
    }

    public static class TitleBarBuilder extends Builder {
        public TitleBarParams params;

        public TitleBarBuilder(Context context, ViewGroup container) {
            super(context, container);
            params = new TitleBarParams(context, container);
        }

        public TitleBarBuilder(Context context) {
            this(context, null);
        }

        @Override
        public TitleBar build() {
            // Constructing the bar inflates, attaches and initialises it immediately, and each
            // call adds another bar to the same container.
            return new TitleBar(params);
        }


        public static class TitleBarParams extends Params {
            public String leftTitle;
            public String rightTitle;
            public String centerTitle;
            public Boolean barLineVisible = Boolean.FALSE; //标题栏下面的那根线是否显示
            /**
             * 0 leaves the layout's image and 1 hides the left image.
             */
            public int leftImageRes;
            public int barBackground;
            /**
             * centerTitleColor and rightTitleColor are color resource ids; 0 means unset.
             */
            public int centerTitleColor;
            public int rightTitleColor;
            /**
             * Shown only when rightImageListener is set and rightTitle is empty.
             */
            public int rightImageRes;
            /**
             * Shown only when rightImageListener is set; its clicks go to right2ImageListener.
             */
            public int right2ImageRes;
            public View.OnClickListener leftListener;
            /**
             * Gates the whole right section and serves both right_title and right_img.
             */
            public View.OnClickListener rightImageListener;
            public View.OnClickListener right2ImageListener;

            public TitleBarParams(Context context, ViewGroup container) {
                super(context, container);

                // This default requires the context to be an Activity, which it finishes.
                leftListener = view -> onBackClicked(view);   // 默认监听事件为返回，不同界面即可不设置
            }

            // 实现标题的点击可以返回上一级
            private void onBackClicked(View view) {
                ((Activity) context).finish();
            }

        }

        /**
         * Setters change the shared params and return the builder for chaining; they must be
         * called before build.
         */
        public TitleBarBuilder setLeftTitle(String leftTitle) {
            params.leftTitle = leftTitle;
            return this;
        }

        public TitleBarBuilder setCenterTitle(String centerTitle) {
            params.centerTitle = centerTitle;
            return this;
        }

        public TitleBarBuilder setBarLineVisible(Boolean barLineVisible) {
            params.barLineVisible = barLineVisible;
            return this;
        }

        public TitleBarBuilder setLeftImage(int leftImageRes) {
            params.leftImageRes = leftImageRes;
            return this;
        }

        public TitleBarBuilder setBarBackground(int barBackground) {
            params.barBackground = barBackground;
            return this;
        }

        public TitleBarBuilder setCenterTitleColor(int centerTitleColor) {
            params.centerTitleColor = centerTitleColor;
            return this;
        }

        public TitleBarBuilder setRightTitleColor(int rightTitleColor) {
            params.rightTitleColor = rightTitleColor;
            return this;
        }

        public TitleBarBuilder setRight2Image(int right2ImageRes) {
            params.right2ImageRes = right2ImageRes;
            return this;
        }

        public TitleBarBuilder setRightImage(int rightImageRes) {
            params.rightImageRes = rightImageRes;
            return this;
        }

        public TitleBarBuilder setRightTitle(String rightTitle) {
            params.rightTitle = rightTitle;
            return this;
        }

        public TitleBarBuilder setLeftListener(View.OnClickListener leftListener) {
            params.leftListener = leftListener;
            return this;
        }

        public TitleBarBuilder setRightImageListener(View.OnClickListener rightImageListener) {
            params.rightImageListener = rightImageListener;
            return this;
        }

        public TitleBarBuilder setRight2ImageListener(View.OnClickListener right2ImageListener) {
            params.right2ImageListener = right2ImageListener;
            return this;
        }
    }
}
