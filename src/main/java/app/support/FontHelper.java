/*
 * Applies typefaces from TypefaceCache to text views, one at a time or across a view tree. init
 * must run before any apply call: until it stores the application context, applyFont returns
 * without doing anything. setTypeface and setFont are plain aliases of applyFont.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 给文字控件设置 assets 里的字体
 */
public class FontHelper {

    public static FontHelper instance;
    public Context context;

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public static synchronized FontHelper getInstance() {
        // The instance is created lazily under the class lock, so concurrent first calls share one
        // instance.
        if (instance == null) {
            instance = new FontHelper();
        }
        return instance;
    }

    /**
     * 字体加载失败时保持原来的字体
     */
    public void applyFont(TextView textView, String assetName) {
        if (textView == null || context == null) {
            return;
        }
        Typeface typeface = TypefaceCache.getInstance(context).getTypeface(assetName);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * 给容器里所有的文字控件（包括嵌套的）设置字体
     */
    public void applyFontToGroup(ViewGroup group, String assetName) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Button, EditText and other TextView subclasses match here too; ViewGroup children
            // are searched recursively to any depth.
            if (child instanceof TextView) {
                applyFont((TextView) child, assetName);
            } else if (child instanceof ViewGroup) {
                applyFontToGroup((ViewGroup) child, assetName);
            }
        }
    }

    public void setTypeface(TextView textView, String assetName) {
        applyFont(textView, assetName);
    }

    public void setFont(TextView textView, String assetName) {
        applyFont(textView, assetName);
    }
}
