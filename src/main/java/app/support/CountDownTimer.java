package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating tick on the main thread: onTick runs at once and then every interval until cancel.
 * It counts up (elapsed milliseconds), it does not count down to an end.
 */
public class CountDownTimer {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tickRunnable;

    public void start(long intervalMs, TimerCallback callback) {
        cancel();
        final long startTime = SystemClock.elapsedRealtime();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                callback.onTick(SystemClock.elapsedRealtime() - startTime);
                // cancel() inside onTick clears the runnable, and then no next tick is posted.
                if (tickRunnable == this) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        };
        handler.post(tickRunnable);
    }

    public void cancel() {
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
        }
    }

    public interface TimerCallback {
        void onTick(long millis);
    }
}
