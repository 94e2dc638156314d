package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程
 */
public final class MainThread {

    /**
     * Posts block to the main looper's queue, so it runs later, even when called from the main
     * thread.
     */
    public static final void runOnMainThread(Runnable block) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(block);
    }

    /**
     * Runs block on a thread of ThreadUtils' pool.
     */
    public static final void runOnWorker(Runnable block) {
        app.util.ThreadUtils.runOnThreadPool(block);
    }
}
