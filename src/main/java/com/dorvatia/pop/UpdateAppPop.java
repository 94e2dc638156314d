/*
 * Centered popup that shows an app update's version and release notes and offers a confirm action.
 * The constructor stores the update data, the page type and the listener; onCreate fills the views
 * and decides whether the close icon appears. For 强制更新 the icon is hidden, leaving confirm as the
 * only control, and confirm calls the listener without dismissing.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;
import com.dorvatia.enums.PageType;
import com.dorvatia.model.AppUpdateBean;

import function.widget.shapeview.view.SuperShapeTextView;

import app.util.StringUtils;

public class UpdateAppPop extends CenterPopupView {

    public PageType pageType;
    public AppUpdateBean appUpdateBean;
    public OnConfirmListener confirmListener;

    public UpdateAppPop(@NonNull Context context, AppUpdateBean appUpdateBean, PageType pageType, OnConfirmListener confirmListener) {
        super(context);
        this.appUpdateBean = appUpdateBean;
        this.pageType = pageType;
        this.confirmListener = confirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_update_app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_version = findViewById(R.id.tv_version);
        SuperShapeTextView tv_content = findViewById(R.id.tv_content);
        TextView tv_compulsory = findViewById(R.id.tv_compulsory);
        ImageView img_close = findViewById(R.id.img_close);

        if (appUpdateBean != null) {
            // Example: version "2.1" with version code 30 shows "(2.1.30)". A null bean leaves
            // both text views as the layout defines them.
            tv_version.setText("(" + appUpdateBean.getVersion() + "." + appUpdateBean.getVersionCode() + ")");

            String versionContent = appUpdateBean.getDescription();
            // When StringUtils.isNotEmpty rejects the description, the placeholder 暂无 is shown
            // instead.
            if (!StringUtils.isNotEmpty(versionContent)) {
                versionContent = "暂无";
            }
            tv_content.setText(versionContent);
        }

        if (pageType == PageType.强制更新) {
            img_close.setVisibility(GONE);
        } else {
            img_close.setVisibility(VISIBLE);
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_compulsory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after confirm; closing it is left to the listener or
                // caller.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

    }

    public interface OnConfirmListener {

        void onConfirm();
    }

}
