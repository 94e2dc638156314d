/*
 * Stores one refresh timestamp as a long in the app's private SharedPreferences file named after
 * the package, reached through a lazily created shared instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据刷新时间
 */

public class RefreshTimePrefs
{
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public String refreshTimeKey = "refresh_time";
    public static RefreshTimePrefs instance;


    public RefreshTimePrefs(Context context)
    {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public static RefreshTimePrefs getInstance(Context context)
    {
        if (instance == null)
        {
            // Later calls ignore their context argument; the first caller's context is the one
            // used.
            instance = new RefreshTimePrefs(context);
        }
        return instance;
    }

    public long getRefreshTime(long defValue)
    {
        return preferences.getLong(refreshTimeKey, defValue);
    }


    public void setRefreshTime(long value)
    {
        editor.putLong(this.refreshTimeKey, value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }


}
