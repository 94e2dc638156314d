/*
 * Logging entry points: only info writes anything, at info level under TAG, while debug forwards
 * to debugWithTag and the other methods have empty bodies, so their calls produce no output.
 */
package app.util;

import android.util.Log;

/**
 * LogUtils, 日志工具包
 */
public class LogUtils {

    // 全局Log Tag（标记），方便过滤
    public static final String TAG = "love";

    // 空实现，不输出日志
    public static void logWithTag(String tag, String msg) {
    }

    public static void debug(String msg) {
        debugWithTag(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    // 空实现，不输出日志
    public static void error(String msg) {
    }

    // 空实现，不输出日志
    public static void debugWithTag(String tag, String msg) {
    }

    // 空实现，不输出日志
    public static void trace(String... msgs) {
    }

}
