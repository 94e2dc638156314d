/*
 * Holds callbacks for flows whose answer arrives later through fragment callbacks: runtime
 * permission requests and activity results. requestPermissionsThen either runs its Runnable at
 * once or keeps it until onRequestPermissionsResult. That method runs it only when every
 * permission was granted, and otherwise toasts the first refusal. launchForResult keeps a
 * ResultCallback that onActivityResult routes to onResult or onCancel. Each kind holds one
 * callback at a time, so a new request replaces any earlier one still waiting.
 */
package function.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hzrc.foundation.R;

import callback.ResultCallback;

import app.util.ToastUtils;

/**
 * 一些涉及【回调】的处理，通过fragment实现
 */
public class ProcessFragment extends Fragment {

    public Runnable pendingCallback; //权限申请的回调
    public ResultCallback resultCallback; //Activity结果回调
    /**
     * Set from getActivity in onCreate. hasAllPermissions reads it, so permission checks need the
     * fragment to have been created.
     */
    public Context context;

    public void requestPermissionsThen(String[] permissions, Runnable callback) {
        if (callback == null) {
            return;
        }
        // An empty permissions array counts as all granted, so the callback runs at once without
        // any request.
        if (hasAllPermissions(permissions)) {
            callback.run(); //运行callback，继续之前的处理流程
        } else {
            this.pendingCallback = callback;
            requestPermissions(permissions, 0); //申请未授权的权限
        }
    }


    public final boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }



    public final void showPermissionRefused(String permission) {
        // Only these permissions have a refusal message. Any other, such as ACCESS_FINE_LOCATION,
        // shows nothing.
        switch (permission) {
            case Manifest.permission.CAMERA:
                ToastUtils.showResToast(R.string.permission_camera_refused);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                ToastUtils.showResToast(R.string.permission_storage_refused);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                ToastUtils.showResToast(R.string.permission_location_refused);
                break;
            case Manifest.permission.RECORD_AUDIO:
                ToastUtils.showResToast(R.string.permission_record_audio_refused);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                ToastUtils.showResToast(R.string.permission_read_phone_state_refused);
                break;
            default:
                break;
        }
    }

    /**
     * This stops at the first denied entry and toasts only that permission. An empty grantResults
     * returns false.
     */
    public final boolean allPermissionsGranted(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Each result is paired with the permission at the same index.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRefused(permissions[i]);
                return false;
            }
        }
        return true;
    }



    public void launchForResult(Intent intent, ResultCallback callback) {
        this.resultCallback = callback;
        super.startActivityForResult(intent, 0);
    }

    /**
     * The request code is not checked, and resultCallback is not cleared after use. It keeps
     * receiving results until clearCallbacks or the next launchForResult replaces it. Any result
     * code other than RESULT_OK, a cancel included, goes to onCancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                resultCallback.onResult(data);
            } else {
                resultCallback.onCancel();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (allPermissionsGranted(permissions, grantResults)) {
            if (pendingCallback != null) {
                pendingCallback.run();
            }
        }
        // The waiting callback is dropped on every outcome, so a denied request must call
        // requestPermissionsThen again to retry.
        pendingCallback = null;
    }


    public void clearCallbacks() {
        pendingCallback = null;
        resultCallback = null;
    }
}
