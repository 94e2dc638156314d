/*
 * Counts started activities across the app and notifies listeners when that count leaves or
 * returns to zero. register hooks the single shared instance into the Application's activity
 * callbacks. Only onActivityStarted and onActivityStopped act; they update startedCount and fire
 * onForeground or onBackground on each listener.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用进入前台、退到后台的通知：按已启动的 Activity 个数判断
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleListener {
        void onForeground();

        void onBackground();
    }

    public static final AppLifecycle instance = new AppLifecycle();
    public final List<LifecycleListener> listeners = new ArrayList<>();
    public Application application;
    public int startedCount;

    public static AppLifecycle getInstance() {
        return instance;
    }

    /**
     * 同一个 Application 多次调用只注册一次
     */
    public static void register(Application application) {
        // The Application is compared by identity; a different Application replaces the stored one
        // and is registered as well.
        if (instance.application != application) {
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 fires onForeground. When moving from activity A to B, B starts
        // (count 2) before A stops (count 1), so no background/foreground pair fires.
        if (++startedCount == 1) {
            // Iterating over a copy lets a listener call addListener during the callback without a
            // ConcurrentModificationException.
            for (LifecycleListener listener : new ArrayList<>(listeners)) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            for (LifecycleListener listener : new ArrayList<>(listeners)) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
