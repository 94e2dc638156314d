/*
 * Shows a centered confirm dialog on the shared pop_public layout, rewriting its title and button
 * labels and hiding the content line. Each button click first calls the matching ConfirmListener
 * method, if a listener is set, and then dismisses the popup.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;

public class AdvPop extends CenterPopupView {

    public ConfirmListener listener;

    public AdvPop(@NonNull Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Reads the field at click time, so the handlers call whatever listener the field holds when
     * the button is tapped.
     */
    public static ConfirmListener getListener(AdvPop popup) {
        return popup.listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        final TextView tv_content = findViewById(R.id.tv_content);
        final TextView tv_cencle = findViewById(R.id.tv_cancle);
        final TextView tv_sure = findViewById(R.id.tv_sure);

        tv_title.setText("确定跳转至第三方平台？");
        tv_content.setVisibility(GONE);
        tv_cencle.setText("取消");
        tv_sure.setText("打开");
        // Both buttons get the same color, so neither is styled as the main choice.
        tv_cencle.setTextColor(Color.parseColor("#1677FF"));
        tv_sure.setTextColor(Color.parseColor("#1677FF"));

        //取消
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the popup is still showing; with a null
                // listener the click only closes the popup.
                if (getListener(AdvPop.this) != null) getListener(AdvPop.this).cancel();
                AdvPop.this.dismiss();
            }
        });
        //确定
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(AdvPop.this) != null) getListener(AdvPop.this).onConfirm();
                AdvPop.this.dismiss();
            }
        });

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_public;
    }

    public interface ConfirmListener {
        //确定
        void onConfirm();

        //取消
        void cancel();
    }

}
