/*
 * A Dialog showing a loading layout with one text line, on a transparent window that closes when
 * touched outside. Both constructors run initView, which inflates the layout and caches
 * messageView; showWithMessage shows the dialog, then sets that text, falling back to a fixed
 * loading message when the argument is null or empty.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hzrc.foundation.R;

public class LoadingDialog extends Dialog {

    public Context context;

    public TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.progress_dialog);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_loading, null);
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置透明背景
        // 设置点击Dialog外部任意区域关闭Dialog
        setCanceledOnTouchOutside(true);
        messageView = view.findViewById(R.id.load_tv);

    }

    public void showWithMessage(String message) {
        super.show();
        if (TextUtils.isEmpty(message)) {
            messageView.setText("正在努力加载...");
        } else {
            messageView.setText(message);
        }
    }
}
