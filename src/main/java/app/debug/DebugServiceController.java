/*
 * Turns a DebugService on or off from the clipboard, records the debug state in DebugPrefs, and
 * forwards logged requests to a dialog. syncDebugService starts the service and enables debugging
 * when the plain-text clipboard holds the Base64 of the app's package name, and stops it
 * otherwise. The static activeService intent remembers the started service, so repeated syncs with
 * the same clipboard do nothing. logRequest shows a dialog only while the debug flag is set.
 */
package app.debug;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import function.debug.DebugService;

import java.util.ArrayList;

public class DebugServiceController {
    /**
     * Set when this class starts the service and cleared when it stops it; shared by
     * syncDebugService and stopDebugService.
     */
    public static Intent activeService;

    public static void syncDebugService(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!clipboardManager.hasPrimaryClip()) {
                return;
            }
            if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                if (item.getText() != null) {
                    String itemValue = item.getText().toString().trim();
                    // Base64.DEFAULT appends a line break, so trim is needed for this to equal the
                    // trimmed clipboard text.
                    String encodeAppPackage = Base64.encodeToString(context.getPackageName().getBytes(), Base64.DEFAULT).trim();
                    if (encodeAppPackage.equals(itemValue)) {
                        // A service already started here is left running, so calling sync again
                        // with the same clipboard does not start a second one.
                        if (activeService != null) {
                            return;
                        }
                        DebugPrefs.getInstance(context).setDebugEnabled(true);
                        // 此处分两步，只要是开启调试就设置为默认不弹窗
                        DebugPrefs.getInstance(context).setShowDialog(false);
                        activeService = new Intent(context, DebugService.class);
                        context.startService(activeService);
                    } else {
                        // Any other clipboard text stops a running service and clears the debug
                        // flag; with nothing running it returns without touching the prefs. The
                        // branches for a textless item and for non-plain-text clips behave the
                        // same way.
                        if (activeService == null) {
                            return;
                        }
                        context.stopService(activeService);
                        activeService = null;
                        DebugPrefs.getInstance(context).setDebugEnabled(false);
                    }
                } else {
                    if (activeService == null) {
                        return;
                    }
                    context.stopService(activeService);
                    activeService = null;
                    DebugPrefs.getInstance(context).setDebugEnabled(false);
                }
            } else {
                if (activeService == null) {
                    return;
                }
                context.stopService(activeService);
                activeService = null;
                DebugPrefs.getInstance(context).setDebugEnabled(false);
            }
        } catch (Exception e) {
            // Any exception from the clipboard or service calls is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Compares the class name of each of up to 30 running services reported by ActivityManager
     * with the given fully qualified name; an empty or null name gives false.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        if (TextUtils.isEmpty(serviceClassName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> serviceInfos = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(30);
        for (int i = 0; i < serviceInfos.size(); i++) {
            if (serviceInfos.get(i).service.getClassName().toString().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds JSON text by hand. The url is quoted but not escaped, and params and result are
     * inserted raw, so they must already be JSON values. Example: url a, params {} and result []
     * give {"url":"a","params":{},"result":[]}.
     */
    public static void logRequest(Context context, String requestUrl, String params, String result) {
        if (!DebugPrefs.getInstance(context).isDebugEnabled()) return;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("{")
                    .append("\"url\"").append(":").append("\"").append(requestUrl).append("\"")
                    .append(",")
                    .append("\"params\"").append(":").append(params)
                    .append(",")
                    .append("\"result\"").append(":").append(result)
                    .append("}");
            // A new launcher per call means each logged request opens its own dialog; dialogs from
            // earlier calls are not dismissed here.
            DebugDialogLauncher debugDialogLauncher = new DebugDialogLauncher(context);
            debugDialogLauncher.show(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the service started by syncDebugService, if any; unlike the sync path, it leaves the
     * debug flag in DebugPrefs unchanged.
     */
    public static void stopDebugService(Context context) {
        try {
            if (activeService != null) {
                context.stopService(activeService);
                activeService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
