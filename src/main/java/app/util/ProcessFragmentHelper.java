/*
 * Adds a new headless ProcessFragment to the given activity and forwards permission requests and
 * activity-result launches to it; release clears the fragment's callbacks but leaves it attached.
 */
package app.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import callback.ResultCallback;
import function.base.fragment.ProcessFragment;

public class ProcessFragmentHelper
{
    public ProcessFragment fragment;


    public ProcessFragmentHelper(FragmentActivity activity)
    {
        fragment = new ProcessFragment();
        // commit is asynchronous, so the fragment is actually added after the constructor returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "ProcessFragment").commit();
    }

    public void release()
    {
        if (fragment != null)
        {
            fragment.clearCallbacks();
        }
    }

    public void requestPermissions(String[] permissions, Runnable runnable)
    {
        fragment.requestPermissionsThen(permissions, runnable);
    }

    public void startForResult(Intent intent, ResultCallback callback)
    {
        fragment.launchForResult(intent, callback);
    }


}
