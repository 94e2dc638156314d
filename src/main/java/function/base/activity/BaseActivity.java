/*
 * Activity base that adds a network-loss dialog, hides the soft keyboard on outside touches, and
 * swaps fragments by replacement. A NetStateListener created in onCreate is registered with
 * NetStateReceiver in onResume and removed in onPause, so only a resumed activity reacts.
 * Disconnection shows the dialog and reconnection dismisses it. EventBus registration is done in
 * onCreate and undone in onDestroy.
 */
package function.base.activity;

import org.greenrobot.eventbus.EventBus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hzrc.foundation.R;

import function.net.NetStateReceiver;
import function.net.NetUtils;
import function.net.NetStateListener;

import keyboard.KeyboardUtil;

public abstract class BaseActivity extends UiActivity {

    public AlertDialog.Builder builder;
    /**
     * Holds the network dialog currently shown, if any; each new dialog replaces it and onDestroy
     * dismisses it.
     */
    public AlertDialog dialog = null;
    /**
     * Set to true once onDestroy has run.
     */
    public Boolean isDestroyed = false;

    /**
     * Built in onCreate; between onResume and onPause it is registered with NetStateReceiver.
     */
    public NetStateListener listener = null;

    public void showNetworkErrorDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.builder = new AlertDialog.Builder(this);
        // Each call closes the previous dialog and builds a new one, so the field holds the only
        // open dialog, which is the one dismissed later.
        this.dialog = this.builder
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setTitle("网络提醒")
                .setMessage("网络连接失败,请检查网络")
                .setNegativeButton("取消", (dialog, which) -> this.onCancelClick(dialog, which))
                .setPositiveButton("确定", (dialog, which) -> this.onSettingsClick(dialog, which))
                .create();
        this.dialog.show();
    }

    private void onCancelClick(DialogInterface dialog, int which) {
        // Besides the toast, the AlertDialog button press closes the dialog.
        Toast.makeText(this.activity, "取消", Toast.LENGTH_SHORT).show();
    }

    private void onSettingsClick(DialogInterface dialog, int which) {
        // Opens the system wireless settings screen through its intent action.
        this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    public void fitContentWindows() {
        // Marks the content root so it fits system windows; does nothing while no content view is
        // set.
        ViewGroup parent = this.findViewById(android.R.id.content);
        View v = parent.getChildAt(0);
        if (v != null) {
            v.setFitsSystemWindows(true);
        }

    }

    @Override
    public void onIntentChanged() {
        super.onIntentChanged();
    }
    @Override
    public void addFragment(int contentId, Fragment fragment) {
        // Uses replace, not add, so whatever was in contentId is removed; a null fragment is
        // ignored.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(contentId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, when KeyboardUtil decides the touch should hide the soft
        // keyboard for the focused view.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = this.getCurrentFocus();
            if(KeyboardUtil.isShouldHideInput(v, ev)) {
                KeyboardUtil.hideInputMethod(this, v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void init() {
        super.init();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // Runs after super.onCreate, so init has already happened before the listener exists.
        this.listener = new NetStateListener() {
            @Override
            public void onDisconnected() {
                BaseActivity.this.showNetworkErrorDialog();
            }

            @Override
            public void onConnected(NetUtils.NetType type) {
                BaseActivity.this.dismissDialogOnNetworkChange(type);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isDestroyed = true;
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        unregisterEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        NetStateReceiver.removeListener(this.listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetStateReceiver.addListener(this.listener);
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int)(dp * this.getResources().getDisplayMetrics().density + 0.5F);
    }

    public void dismissDialogOnNetworkChange(NetUtils.NetType type) {
        // Any network type closes the dialog; the type is not checked.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
