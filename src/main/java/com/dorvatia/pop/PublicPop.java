/*
 * Shows a centered two-button confirm dialog whose title and body text come from the constructor.
 * onCreate() copies them into the views and wires both buttons, each of which forwards to
 * ConfirmListener (onSure or cancel) and then closes the popup.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;

public class PublicPop extends CenterPopupView {
    public ConfirmListener listener;
    public String title;
    public String content;

    public PublicPop(@NonNull Context context, String title, String content, ConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView mTv_Title = findViewById(R.id.tv_title);
        TextView mTv_content = findViewById(R.id.tv_content);
        // The fields are read only here, so changing title or content after onCreate() does not
        // update the shown text.
        mTv_Title.setText(title);
        mTv_content.setText(content);
        // tv_cancle maps to cancel() and tv_sure maps to onSure().
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On both buttons the listener runs before dismiss(). A null listener just skips
                // straight to dismiss().
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });
    }
    /**
     * 返回自定义弹窗的布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_public;
    }
    /**
     * Both callbacks are called only from the two buttons wired in onCreate().
     */
    public interface ConfirmListener {
        void onSure();
        void cancel();
    }
}
