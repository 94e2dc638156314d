/*
 * Shows a debug string in a WebDebugDialog over an Activity, replacing the dialog this launcher
 * showed before. Whether the new dialog is actually displayed depends on the show-dialog flag read
 * from DebugPrefs.
 */
package app.debug;

import android.app.Activity;
import android.content.Context;

public class DebugDialogLauncher {
    public WebDebugDialog dialog;
    public Context context;

    public DebugDialogLauncher(Context context){
        this.context = context;
    }

    public void show(String web) {
        try {
            if (context == null) {
                return;
            }
            if (context instanceof Activity) {
                // Dismissing the previous dialog before building a new one keeps at most one
                // dialog per launcher on screen.
                if (dialog != null) dialog.dismiss();
                dialog = new WebDebugDialog(context, web);
                if (DebugPrefs.getInstance(context.getApplicationContext()).isShowDialog()) {
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
