/*
 * Static helpers that load an image into an ImageView through Glide, skipping the request when the
 * context is an Activity that is finishing or destroyed. The overloads with a placeholder show it
 * while loading and on error; the others rely on Glide's defaults. load, loadAvatar and display
 * only forward to loadImage.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）：地址为空或加载失败时显示占位图。
 */
public class ImageLoader {

    /**
     * Holds the application context rather than the one passed, so the static field does not keep
     * an activity alive.
     */
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 页面已关闭时不再加载
     */
    public static boolean isGone(Context context) {
        // Glide rejects a destroyed Activity, so the request is dropped first; any context that is
        // not an Activity, such as the application context, always passes.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, @DrawableRes int res) {
        if (isGone(context)) {
            return;
        }
        // Loads a drawable resource id rather than a URL, with no placeholder.
        Glide.with(context).load(res).into(imageView);
    }

    // 以下是调用方用到的同义名称

    public static void load(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void display(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }
}
