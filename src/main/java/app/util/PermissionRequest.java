/*
 * Holds the settings for a permission request (request code, callback, context and permission
 * list) in one shared instance configured through chained setters. getInstance creates the
 * instance lazily and replaces its context on every call, while callback, code and permissions
 * stay as last set until changed.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * 请求权限帮助类
 */

public class PermissionRequest
{
    public int requestCode;
    public Context context;
    public PermissionCallback callback;
    public ArrayList<String> permissions;
    public static PermissionRequest instance;

    public interface PermissionCallback
    {
        void onGranted(ArrayList<String> permissions);

        void onDenied(ArrayList<String> permissions);
    }

    public static PermissionRequest getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PermissionRequest();
        }
        instance.setContext(context);
        return instance;
    }

    public PermissionRequest setCallback(PermissionCallback callback)
    {
        this.callback = callback;
        return this;
    }

    public PermissionRequest setRequestCode(int requestCode)
    {
        this.requestCode = requestCode;
        return this;
    }

    public final void setContext(Context context)
    {
        this.context = context;
    }

    public PermissionRequest setPermissions(String[] permissions)
    {
        // Each call replaces the previous list with a fresh copy of the array.
        this.permissions = new ArrayList<>();
        for (String permission : permissions)
        {
            this.permissions.add(permission);
        }
        return this;
    }

}
