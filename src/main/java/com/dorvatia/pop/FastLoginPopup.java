/*
 * Shows a centered quick-login dialog with the given phone number, masked by
 * StringUtils.maskIdCard. The popup is itself the click listener and routes taps by view id: the
 * three terms links open WebViewActivity pages, the close icon dismisses, and the other-login link
 * opens LoginActivity and then dismisses.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.R;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.widget.WebViewActivity;

import support.ActivityNavigator;

import app.util.StringUtils;

import app.api.ApiUrls;

public class FastLoginPopup extends CenterPopupView implements View.OnClickListener {
    public Button loginButton;
    public ImageView closeIcon;
    public TextView phoneText;
    public TextView otherLoginText;
    public TextView phoneTypeText;
    public TextView serviceConditionsText;
    public TextView privacyConditionsText;
    public TextView chinaMobileConditionsText;
    public Context context;
    public String phone;



    public FastLoginPopup(@NonNull Context context, String phone) {
        super(context);
        this.context = context;
        this.phone=phone;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // initViews must come first because it is what assigns phoneText; in the reverse order
        // setText would throw a NullPointerException.
        initViews();
        phoneText.setText(StringUtils.maskIdCard(phone));
    }

    /**
     * Looks up every view and registers this popup as the click listener on six of them;
     * phoneTypeText is only looked up.
     */
    public final void initViews() {
        closeIcon = findViewById(R.id.img_close);
        phoneText = findViewById(R.id.tv_phone);
        phoneTypeText = findViewById(R.id.tv_phone_type);
        loginButton = findViewById(R.id.btn_login);
        otherLoginText = findViewById(R.id.tv_otherLogin);
        serviceConditionsText = findViewById(R.id.service_conditions);
        privacyConditionsText = findViewById(R.id.privacy_conditions);
        chinaMobileConditionsText = findViewById(R.id.tv_chinaMobile_conditions);
        closeIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        otherLoginText.setOnClickListener(this);
        serviceConditionsText.setOnClickListener(this);
        privacyConditionsText.setOnClickListener(this);
        chinaMobileConditionsText.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_fast_login;
    }


    @Override
    public void onClick(View v) {
        // An id with no case below matches nothing in the switch, so that tap does nothing.
        switch (v.getId()) {
            case R.id.privacy_conditions:
                WebViewActivity.start(context, "隐私条款", ApiUrls.PRIVACY_URL, Boolean.TRUE);
                break;
            case R.id.service_conditions:
                WebViewActivity.start(context, "服务条款", ApiUrls.AGREEMENT_URL, Boolean.TRUE);
                break;
            case R.id.tv_chinaMobile_conditions:
                WebViewActivity.start(context,"中国移动认证服务条款","https:baidu.com",Boolean.TRUE);
                break;
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.tv_otherLogin:
                // The new screen is requested before dismiss, so the popup closes after navigation
                // has been asked for.
                ActivityNavigator.startActivity(context, LoginActivity.class);
                this.dismiss();
                break;
        }
    }
}
