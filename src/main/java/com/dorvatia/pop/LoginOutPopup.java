/*
 * Asks the user to confirm logging out. When a UserBean exists, the question names its phone
 * number, masked by StringUtils.maskIdCard; otherwise it is generic. Cancel only dismisses, while
 * confirm calls the listener, clears the session with a success message and then dismisses.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.model.UserBean;

import app.util.StringUtils;

public class LoginOutPopup extends CenterPopupView {

    public LogoutListener listener;

    public LoginOutPopup(@NonNull Context context, LogoutListener listener) {
        super(context);
        this.listener = listener;
    }

    public static LogoutListener getListener(LoginOutPopup loginOutPopup) {
        return loginOutPopup.listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_phone = findViewById(R.id.tv_phone);
        // The user is read once, when the popup is created, so a later change to the stored user
        // does not update the text.
        UserBean bean = AppContext.getInstance().getSettings().getUserBean();
        if (bean != null) {
            tv_phone.setText("您确认要退出" + StringUtils.maskIdCard(bean.getTelPhone()) + "登录吗？");
        } else {
            tv_phone.setText("您确认要退出登录吗？");
        }

        //取消
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginOutPopup.this.dismiss();
            }
        });
        //确定
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-null listener, since it is called here without a check.
                getListener(LoginOutPopup.this).onConfirm();
                // The session is cleared after onConfirm, so the listener can still send the
                // token it logs out.
                AppContext.getInstance().clearSessionWithMessage("退出成功");
                LoginOutPopup.this.dismiss();
            }
        });

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_loginout;
    }

    public interface LogoutListener {
        //确定
        void onConfirm();
    }
}
