/*
 * Base for screens that host a video player of type T, tying the player, a network-loss dialog and
 * EventBus registration to the activity lifecycle. onCreate registers with EventBus and builds a
 * listener: a disconnect opens the network dialog, and a reconnect closes it. onResume attaches
 * that listener to NetStateReceiver and resumes the player, and onPause detaches it and pauses the
 * player. onDestroy dismisses the dialog, unregisters from EventBus and releases the player.
 * Subclasses assign player; while it is null, every player step is skipped.
 */
package com.dorvatia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import function.base.activity.UiActivity;
import function.net.NetStateListener;
import function.net.NetStateReceiver;
import function.net.NetUtils;

import keyboard.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class BaseVideoActivity<T extends VideoView> extends UiActivity {
    /**
     * Set by subclasses and allowed to stay null; every lifecycle method here checks for null
     * first.
     */
    public T player;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog networkDialog = null;
    /**
     * Set true in onDestroy and never reset, so it stays true once the activity is gone.
     */
    public Boolean destroyed = false;
    public NetStateListener netStateListener = null;

    /**
     * 监听网络切换
     *
     * @param netType
     */
    public void onNetTypeChanged(NetUtils.NetType netType) {
        // A reconnect on any network type just closes a pending error dialog; subclasses can
        // override this to react to the new type.
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
    }

    public void showNetworkErrorDialog() {
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        dialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close it. Each call closes the previous dialog
        // and builds a new one, so the field holds the only open dialog, which is the one later dismissed.
        networkDialog = dialogBuilder
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setTitle("网络提醒")
                .setMessage("网络连接失败,请检查网络")
                .setNegativeButton("取消", (dialog, which) ->

                        onCancelClicked(dialog, which)

                )
                .setPositiveButton("确定", (dialog, which) -> {
                    onSettingsClicked(dialog, which);

                }).create();
        networkDialog.show();
    }

    /**
     * Opens the system wireless settings; the dialog itself closes on the button click, as
     * AlertDialog buttons dismiss by default.
     */
    private void onSettingsClicked(DialogInterface dialog, int which) {
        //指定android.settings.WIRELESS_SETTINGS;//设置动作
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(intent);
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        Toast.makeText(this, "取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIntentChanged() {
        super.onIntentChanged();
    }


    /**
     * Replaces whatever fragment is in the container instead of stacking, and a null fragment is
     * ignored. commitAllowingStateLoss avoids the exception thrown after onSaveInstanceState, but
     * the change may be lost on restore.
     */
    @Override
    public void addFragment(int containerViewId, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 点击输入框以外的地方关闭键盘并使输入框失去焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checked only on ACTION_DOWN, so the keyboard is hidden once at the start of a gesture;
        // KeyboardUtil decides whether the touch lies outside the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前焦点
            View v = getCurrentFocus();
            if (KeyboardUtil.isShouldHideInput(v, ev)) {
                KeyboardUtil.hideInputMethod(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);//必不可少，否则所有的组件都不会有TouchEvent了
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onBackPressed() {
        // Gives the player the first chance to handle back; the activity handles it normally only
        // when there is no player or the player does not consume the press.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Created once here but attached only in onResume and removed in onPause, so a
        // backgrounded activity never shows the network dialog.
        netStateListener = new NetStateListener() {
            @Override
            public void onDisconnected() {
                showNetworkErrorDialog();
            }

            @Override
            public void onConnected(NetUtils.NetType netType) {
                onNetTypeChanged(netType);
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Detached on pause so a disconnect in the background does not open a dialog on a hidden
        // window; onResume attaches the same listener again.
        NetStateReceiver.removeListener(netStateListener);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NetStateReceiver.addListener(netStateListener);
        if (player != null) {
            player.resume();
        }
    }

    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28.0, which becomes 28 px.
        return (int) (dp * density + 0.5f);
    }
}
