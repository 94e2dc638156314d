package com.dorvatia.pop;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;

/**
 * 公共toast
 */
public class PublicToastPop extends CenterPopupView {
    /**
     * 提示信息
     */
    public String message;
    /**
     * 图标
     */
    public int iconRes;
    public TextView hintView;
    public ImageView icon;
    public int defaultIconRes = R.mipmap.ic_elv_success;

    /**
     * @param message  提示信息
     * @param iconRes 图标
     */
    public PublicToastPop(@NonNull Context context, String message, int iconRes) {
        super(context);
        this.message = message;
        this.iconRes = iconRes;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        hintView = findViewById(R.id.tv_hint);
        icon = findViewById(R.id.img_hint);
        hintView.setText(message);
        // iconRes is a drawable resource id, and 0 selects the success icon.
        icon.setImageResource(iconRes == 0 ? defaultIconRes : iconRes);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The popup closes itself: dismiss() is posted to run 2000 ms after onShow(). This Handler is bound
        // to the looper of the thread that calls onShow().
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 2000L);
    }


    /**
     * 返回自定义弹窗的布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_public_toast;
    }
}
