/*
 * Stores two debug flags, "debug" and "isShow", in the private SharedPreferences file "DebugData",
 * reached through one lazily created shared instance. Every setter writes synchronously with
 * commit, so a read right after a set sees the new value.
 */
package app.debug;

import android.content.Context;
import android.content.SharedPreferences;

public class DebugPrefs {
    public static final String PREFS_NAME = "DebugData";
    public static DebugPrefs instance;
    /**
     * Static and reassigned by every constructor call; through getInstance the constructor runs
     * only once per process.
     */
    public static SharedPreferences prefs;

    public DebugPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both see a null instance and each build one; the context
     * given on later calls is ignored.
     */
    public synchronized static DebugPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DebugPrefs(context);
        }
        return instance;
    }

    public void reset() {
        prefs.edit().clear().commit();
    }

    public boolean isDebugEnabled() {
        return prefs.getBoolean("debug", false);
    }

    public boolean isShowDialog() {
        return prefs.getBoolean("isShow", false);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("debug", debugEnabled);
        editor.commit();
    }

    public void setShowDialog(boolean showDialog) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isShow", showDialog);
        editor.commit();
    }
}
