/*
 * Caches the application Resources in a static initializer when the class first loads, then
 * resolves string ids through them.
 */
package app.util;

import android.content.res.Resources;

import function.BaseAppContext;

public class ResourceUtils {
    public static Resources resources;

    static {
        resources = BaseAppContext.getInstance().getResources();
    }

    public static String getString(int resId) {
        return resources.getString(resId);
    }
}
