/** Stand-in for Umeng's ContextUtil (not served): the app's package name, from the context Umeng was handed (UMConfigure, UMShareAPI.get). */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context context) {
        if (context != null) ContextUtil.context = context.getApplicationContext();
    }

    public static String getPackageName() {
        if (context == null) throw new IllegalStateException("Umeng has not been handed a context yet");
        return context.getPackageName();
    }
}
