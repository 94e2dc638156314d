/*
 * Requests Android runtime permissions for a default or caller-given list, and reacts when the
 * user refuses any of them. requestMissingPermissions asks getPermissionsToRequest for the entries
 * that are not granted or whose rationale should be shown. It then invokes requestPermissions on
 * this object by reflection with REQUEST_CODE. onPermissionsResult checks the grants and, on any
 * refusal, shows a non-cancelable dialog whose "settings" button opens the app's details page. The
 * permissions array, includeBackgroundLocation and allGranted are instance state shared across
 * these calls. updatePermissions must run before a request if background location is to stay in
 * the list.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.nirvana.tools.core.ComponentSdkCore;
import com.umeng.socialize.utils.ContextUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

public class PermissionHelper {

    /**
     * Sent with every request and matched in onPermissionsResult; results carrying any other code
     * are ignored.
     */
    public static final int REQUEST_CODE = 0x00;

    /**
     * While false, getPermissionsToRequest drops the background location entry even when it is
     * listed; updatePermissions is the only code here that sets it true.
     */
    public boolean includeBackgroundLocation = false;

    // 用以请求
    public static String backgroundLocationPermission = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Default list used when requestMissingPermissions gets no arguments; updatePermissions may
     * replace it.
     */
    public String[] permissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            backgroundLocationPermission};

    public static PermissionHelper instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PermissionHelper getInstance() {
        if(instance==null){
            instance = new PermissionHelper();
        }
        return instance;
    }

    public static void openSettings(PermissionHelper permissionHelper) {
        permissionHelper.openAppDetails();
    }

    /**
     * Starts true and is set false once a result for REQUEST_CODE contains a refusal; nothing in
     * this class sets it back to true.
     */
    public boolean allGranted = true;

    // 通过反射调用，调用失败时视为未授权
    public final int checkPermission(String permission){
        // PERMISSION_DENIED stays when the method lookup or the call fails, so the permission
        // counts as missing.
        int permissionState=PackageManager.PERMISSION_DENIED;
        try{
            // The method is looked up on the runtime class of this object, so a class without a
            // public checkSelfPermission(String) throws here and the permission is reported as
            // denied.
            Method method=this.getClass().getMethod("checkSelfPermission",new Class[]{String.class});
            permissionState=(int)method.invoke(this,permission);
        }catch (Throwable th){
        }
        return permissionState;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestMissingPermissions(String... permissionsArg) {
        // Runtime permissions exist from Android 6.0 (API 23); below that nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Stays -1 if the application info cannot be read, which makes the next check return
        // early.
        int targetVersion=-1;
        try{
            targetVersion=ComponentSdkCore.getApplicationContext().getApplicationInfo().targetSdkVersion;
        }catch (Throwable th){
            th.printStackTrace();
        }
        // Apps targeting below API 23 get their permissions at install time, so no request is
        // made.
        if(targetVersion < Build.VERSION_CODES.M){
            return;
        }
        try {
            List<String> permissionsList = getPermissionsToRequest(
                    permissionsArg != null && permissionsArg.length > 0 ? permissionsArg : permissions);
            // Null means getPermissionsToRequest caught an exception.
            if(permissionsList==null){
                return;
            }
            if (permissionsList.size() > 0) {
                String[] permissionStr = permissionsList.toArray(new String[permissionsList.size()]);
                try {
                    // A failure to find or invoke requestPermissions is swallowed, so no request
                    // is shown.
                    Method method = this.getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, permissionStr, REQUEST_CODE);
                } catch (Throwable th) {
                }

            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Keeps the entries of permissionsArg in their given order, duplicates included. Returns an
     * empty list below API 23 or when the target is below 23, and null if anything throws, such as
     * a null permissionsArg. Example: with COARSE denied, FINE granted without rationale,
     * BACKGROUND denied and includeBackgroundLocation false, [COARSE, FINE, BACKGROUND] yields
     * [COARSE].
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final List<String> getPermissionsToRequest(String[] permissionsArg) {
        try {
            List<String> permissionsList = new ArrayList<String>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return permissionsList;
            }

            // Unlike requestMissingPermissions, a failure reading the target here goes to the
            // outer catch and returns null.
            int targetVersion= ComponentSdkCore.getApplicationContext().getApplicationInfo().targetSdkVersion;
            if(targetVersion < Build.VERSION_CODES.M){
                return permissionsList;
            }

            for (String perm : permissionsArg) {

                // 未授予或需要说明理由的权限才请求；后台定位权限仅在允许时加入
                if (checkPermission(perm) != PackageManager.PERMISSION_GRANTED || shouldShowRationale(perm)) {
                    if (includeBackgroundLocation || !backgroundLocationPermission.equals(perm)) {
                        permissionsList.add(perm);
                    }
                }
            }
            return permissionsList;
        }catch (Throwable th){
            th.printStackTrace();
        }

        return null;
    }

    /**
     * Acts only on Android 10 or newer (above API 28) with a target above 28. It then resets the
     * list to the six default entries and allows background location to be requested.
     */
    public void updatePermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            int targetVersion=ComponentSdkCore.getApplicationContext().getApplicationInfo().targetSdkVersion;
            if(targetVersion > Build.VERSION_CODES.P){
                permissions = new String[]{
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                        backgroundLocationPermission};
                includeBackgroundLocation = true;
            }
        }
    }

    /**
     * The permissions parameter shadows the field and is not read. An empty grantResults counts as
     * all granted, so no dialog appears. The dialog is shown before allGranted is cleared.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            if (requestCode == PermissionHelper.REQUEST_CODE) {
                if (!areAllGranted(grantResults)) {
                    showPermissionDialog();
                    allGranted = false;
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Resolved by reflection like checkPermission; any lookup or call failure yields false, so
     * only the granted/denied check decides.
     */
    public final boolean shouldShowRationale(String permission){
        boolean res=false;
        try{
            Method method=this.getClass().getMethod("shouldShowRequestPermissionRationale",new Class[]{String.class});
            res=(boolean)method.invoke(this,permission);
        }catch (Throwable th){
        }
        return res;
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the user must pick one of
     * the two buttons. "Cancel" only shows a toast and leaves the permissions unchanged.
     */
    public final void showPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ComponentSdkCore.getApplicationContext());
            builder.setTitle("提示")
                    .setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        ToastUtils.showToast("权限已拒绝，功能不可用");
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            });
            builder.setPositiveButton("设置",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                openSettings(PermissionHelper.this);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    });

            builder.setCancelable(false);
            builder.show();
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    public final void openAppDetails() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Started from the application context, so it needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package: URI selects this app's own entry on the details screen.
            intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
            ComponentSdkCore.getApplicationContext().startActivity(intent);
        }catch(Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Returns false at the first result that is not PERMISSION_GRANTED. An empty array yields
     * true, and so does a null one, whose exception is caught.
     */
    public final boolean areAllGranted(int[] grantResults) {
        try {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
        return true;
    }
}
