/*
 * Verifies an SMS code sent to the logged-in user's stored phone before opening either the
 * change-phone screen or the reset-password screen. initView reads the page type from the
 * "keyword" intent extra and the phone from the saved user. The get-code button requests an SMS
 * for that phone and page type, and on success it runs a countdown on the button. The next button
 * sends the phone and the entered code for verification, then opens the page that the page type
 * selects. A service button shows a bottom dialog that can open the dialer, and every network
 * callback returns early once the activity is destroyed.
 */
package com.dorvatia.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.UserBean;

import app.api.UserApi;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.utils.customtext.ClearEditText;

import callback.ResultCallback;

import countdown.CountdownTimer;

import pager.ContentDialog;

import titlebar.TitleBar;

/**
 * 验证当前手机号的短信验证码
 */

public class CheckCodeActivity extends BaseActivity {
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Stays empty if no user is saved; then checkCode sends nothing, while requestCode still sends
     * the empty value.
     */
    private String phone = "";

    private ContentDialog callDialog;
    /**
     * Defaults to 0 when the extra is missing; it chooses both the SMS purpose sent to the server
     * and the page opened after verification.
     */
    private int pageType;
    private CountdownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_code;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
        TitleBar.create(this)
                .setCenterTitle("账号安全")
                .setBarLineVisible(true)
                .build();
    }

    @Override
    public void initView() {
        pageType = getIntent().getIntExtra("keyword", 0);
        UserBean userBean = AppContext.getInstance().getSettings().getUserBean();
        if (userBean != null) {
            phone = userBean.getTelPhone();
            // Only the displayed text is masked; the raw number stays in phone for the requests.
            tvPhone.setText(StringUtils.maskIdCard(phone));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever requested; cancelling it stops later ticks from
        // writing to tvGetCode after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.tv_getCode, R.id.btn_next, R.id.tv_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_server:
                showCallDialog();
                break;
            case R.id.tv_getCode:
                requestCode();
                break;
            case R.id.btn_next:
                // Only emptiness is checked here, so any non-empty text is sent for verification
                // as typed.
                if (StringUtils.isEmptyString(getInputCode())) {
                    ToastUtils.showToast("请输入验证码");
                    etCode.requestFocus();
                    return;
                }
                checkCode();
                break;
        }

    }

    private void showCallDialog() {
        // A new dialog is built on every tap, and the field is replaced with the latest one.
        callDialog = new ContentDialog(activity, R.style.BottomScheme, R.layout.layout_callphone);
        callDialog.setAnimationRes(R.style.AnimationBottomFade);
        callDialog.showDialog(true);
        TextView phoneNumberView = callDialog.getContentView().findViewById(R.id.tv_phoneNumber);
        phoneNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the dialog layout's own text at click time; if that text
                // is empty, the tap only closes the dialog.
                String phoneNumber = phoneNumberView.getText().toString();
                if (StringUtils.isNotEmpty(phoneNumber)) {
                    dialPhone(phoneNumber);
                }
                callDialog.dismiss();
            }
        });
        callDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });

    }

    /**
     * 拨打电话
     */
    public void dialPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }


    private void checkCode() {
        if (StringUtils.isEmptyString(phone)) {
            return;
        }
        new UserApi(activity, new ResultCallback<HttpResponse>() {
                    @Override
                    public void onResult(HttpResponse response) {
                        if (isDestroyed) {
                            return;
                        }
                        // Only success moves on, and this screen stays open; CheckNewPhoneActivity
                        // later closes it through the activity stack.
                        if (HttpResultChecker.isSuccess(response)) {
                            openNextPage();
                        }
                    }
                })
                .verifyCurrentPhoneCode(phone, etCode.getText().toString());
    }


    private String getInputCode() {
        return etCode.getText().toString();
    }

    private void requestCode() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
                    @Override
                    public void onResult(HttpResponse response) {
                        if (isDestroyed) {
                            return;
                        }
                        if (HttpResultChecker.isSuccess(response)) {
                            startCountdown();
                        } else {
                            // Failure shows the server's message, and the button stays active so
                            // the user can retry at once.
                            ToastUtils.showToast(response.message);
                        }
                    }
                })
                .sendSmsCode(phone, pageType, "", "");
    }

    /**
     * These are two separate checks on pageType, so a value that matches neither PageType opens
     * nothing.
     */
    private void openNextPage() {
        //换绑手机号
        if (pageType == PageType.换绑.getValue()) {
            ActivityNavigator.startActivity(activity, CheckNewPhoneActivity.class);
        }
        //更改密码
        if (pageType == PageType.改密.getValue()) {
            ActivityNavigator.startActivity(activity, ResetPswActivity.class);
        }
    }

    private void startCountdown() {
        tvGetCode.setTextColor(getResources().getColor(R.color.color_BFBFBF));
        // The countdown drives tvGetCode's text using the idle label and the "剩余" prefix, with the
        // values 60 and 1; the finish listener restores the idle state.
        countDownTimer = new CountdownTimer(tvGetCode, "获取验证码", "剩余", 60,
                1);
        countDownTimer
                .setOnFinishListener(() -> resetGetCodeButton());
        countDownTimer.start();
    }

    private void resetGetCodeButton() {
        // The finish callback can arrive after destroy, so it must not touch the view then.
        if (isDestroyed) {
            return;
        }
        tvGetCode.setText("获取验证码");
        tvGetCode.setTextColor(getResources().getColor(R.color.color_channel));
    }

}
