/*
 * Tracks open activities in one shared list, in the order they were added, and finishes them by
 * exact class. An entry leaves the list only through removeActivity; finishing an activity here
 * does not remove it.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity，按打开的先后排列
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();
    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭这个类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so the list may change while activities finish. Matching is by
        // exact class, so subclasses of cls are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭最近一个 cls 页面之上的所有页面，留下那个页面；没有 cls 页面时不动
     */
    public void popUntil(Class<?> cls) {
        // Scans from the newest entry: with [A, B, C, B, D], popUntil(B) finishes only D and keeps
        // both B pages.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                for (Activity activity : new ArrayList<>(activities.subList(i + 1, activities.size()))) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
