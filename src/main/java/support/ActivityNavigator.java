/*
 * Builds an Intent for a target class, puts any id, type or object under fixed extra keys, and
 * sends it through launch. launch adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because starting an activity from such a context needs a new task. Most public methods are
 * synonyms that forward to start or startWithIdAndType, so they write the same keys those two use.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvatia.widget.CustomWebViewActivity;

import java.io.Serializable;

/**
 * 页面跳转：id 放在 "keyword"，类型放在 "type"，对象放在 "data"。不是从 Activity 打开时加 NEW_TASK。
 */
public class ActivityNavigator {

    public static void launch(Context context, Intent intent) {
        // An application or service context has no task of its own; without this flag
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls) {
        launch(context, new Intent(context, cls));
    }

    public static void start(Context context, Class<?> cls, int id) {
        // The id goes in as an int under "keyword"; startWithId with a String writes the same key
        // as a String, so the target has to read the type it was sent.
        launch(context, new Intent(context, cls).putExtra("keyword", id));
    }

    public static void startWithId(Context context, Class<?> cls, int id) {
        start(context, cls, id);
    }

    public static void startWithId(Context context, Class<?> cls, String id) {
        launch(context, new Intent(context, cls).putExtra("keyword", id));
    }

    public static void startWithIdAndType(Context context, Class<?> cls, int id, int type) {
        launch(context, new Intent(context, cls).putExtra("keyword", id).putExtra("type", type));
    }

    public static void startWithBean(Context context, Class<?> cls, Serializable data) {
        // data has to be Serializable through and through, since it travels in the Intent's
        // extras.
        launch(context, new Intent(context, cls).putExtra("data", data));
    }

    public static void startWithExtras(Context context, Class<?> cls, String keyword1, String keyword2) {
        // Uses its own keys, keyword1 and keyword2, not "keyword".
        launch(context, new Intent(context, cls).putExtra("keyword1", keyword1).putExtra("keyword2", keyword2));
    }

    /**
     * 在应用内的网页页打开链接
     */
    public static void openUrl(Context context, String url) {
        // The link travels under "url" to CustomWebViewActivity.
        launch(context, new Intent(context, CustomWebViewActivity.class).putExtra("url", url));
    }

    // 以下是调用方用到的同义名称

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void startActivity(Context context, Class<?> cls, int id) {
        start(context, cls, id);
    }

    public static void open(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void open(Context context, Class<?> cls, int id) {
        start(context, cls, id);
    }

    public static void openActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void startActivityWithId(Context context, Class<?> cls, int id) {
        start(context, cls, id);
    }

    /**
     * Shares its name with the id-only overload but also takes a type, so it writes both "keyword"
     * and "type" through startWithIdAndType.
     */
    public static void startActivityWithId(Context context, Class<?> cls, int id, int type) {
        startWithIdAndType(context, cls, id, type);
    }

    public static void openActivityById(Context context, Class<?> cls, int id) {
        start(context, cls, id);
    }

    public static void openDetail(Context context, Class<?> cls, int id) {
        start(context, cls, id);
    }

    public static void startWithPageType(Context context, Class<?> cls, int id, int type) {
        startWithIdAndType(context, cls, id, type);
    }

    public static void startActivityWithType(Context context, Class<?> cls, int id, int type) {
        startWithIdAndType(context, cls, id, type);
    }

    public static void openWithType(Context context, Class<?> cls, int id, int type) {
        startWithIdAndType(context, cls, id, type);
    }

    public static void openActivityWithType(Context context, Class<?> cls, int id, int type) {
        startWithIdAndType(context, cls, id, type);
    }

    public static void openDetailWithType(Context context, Class<?> cls, int id, int type) {
        startWithIdAndType(context, cls, id, type);
    }
}
