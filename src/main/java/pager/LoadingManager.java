/*
 * Shows a LoadingView message dialog for an Activity after a 100 ms delay, so a load hidden within
 * that time never shows a dialog. The hidden flag links hideLoading, the delayed task and the
 * cancel listener: any of the three can stop or clear the pending or visible view. The cancelable
 * and key-listener settings are stored so that a view created later picks them up, and they are
 * also applied to any current view at once. All work runs through a Handler, so calls are expected
 * on a thread that has a Looper.
 */
package pager;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.hzrc.foundation.R;

import widget.LoadingView;

public class LoadingManager {
    public LoadingView loadingView;
    /**
     * Set true by hideLoading or by cancelling the view, and checked by the delayed task before it
     * creates a view.
     */
    public boolean hidden;
    public Activity activity;
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener keyListener;

    public LoadingManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Setting hidden even when no view exists yet stops a show that is still waiting out its 100
     * ms delay.
     */
    public void hideLoading() {
        hidden = true;
        Log.d("Loading", "hideLoading 关闭-------------------------------------");
        if (loadingView != null) {
            if (loadingView.isShowing()) {
                loadingView.cancel();
            }
            loadingView = null;
            Log.d("Loading", "hideLoading 关闭-------------------------------------");
        }

    }

    /**
     * Drops the reference without cancelling the view, which lets a later showLoadingDelayed
     * create a new one.
     */
    public void releaseLoadingView() {

        if (loadingView != null) {
            loadingView = null;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (loadingView != null) {
            loadingView.setCancelable(cancelable);
        }
    }

    public void showLoading() {
        showLoadingDelayed(activity.getString(R.string.loading), true);
    }


    public void showLoadingDelayed(String text, boolean outsideTouch) {
        // During the 100 ms wait loadingView is still null, so a second call queues a second task;
        // that task then finds loadingView set and skips.
        if (this.loadingView != null) {
            return;
        }
        hidden = false;
        // new Handler() binds to the calling thread's Looper and throws if that thread has none.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hidden && loadingView == null) {
                    loadingView = new LoadingView(activity, text);
                    loadingView.setMessage(text);

                    loadingView.setCanceledOnTouchOutside(outsideTouch);
                    loadingView.setCancelable(cancelable);
                    loadingView.setOnKeyListener(keyListener);
                    // The activity must be a FragmentActivity or this cast throws. When its
                    // fragment manager is destroyed the view is not shown, but loadingView stays
                    // assigned, so later show calls return early until hideLoading or
                    // releaseLoadingView clears it.
                    if (((FragmentActivity) activity).getFragmentManager().isDestroyed()) {
                        return;
                    }
                    if (loadingView != null) {
                        loadingView.show();
                        // On cancel, by back key or touch, the state is cleared so the next show
                        // call can build a fresh view.
                        loadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                hidden = true;
                                loadingView = null;
                            }
                        });
                    }


                }
            }
        }, 100);

    }

    /**
     * Uses the same default loading string as showLoading, with only the outside-touch setting
     * chosen by the caller.
     */
    public void showLoadingOutsideTouch(boolean outsideTouch) {
        showLoadingDelayed(activity.getString(R.string.loading),
                outsideTouch);
    }

    public void updateLoadingText(String text) {
        if (loadingView != null) {
            loadingView.setMessage(text);
        }
    }

    /**
     * Stored for views created later, and applied at once to any view that already exists.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        if (loadingView != null) {
            loadingView.setOnKeyListener(keyListener);
        }
    }
}
