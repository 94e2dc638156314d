/*
 * Binds a new phone number to the account in two steps: request an SMS code for the typed number,
 * then submit the number together with the code. Both steps require a non-empty number, and
 * submitting also requires a non-empty code. On a successful submit the screen shows a toast,
 * closes CheckCodeActivity through the activity stack, and finishes itself, so back navigation
 * skips the verification step. The countdown on the get-code button is cancelled in onDestroy, and
 * callbacks do nothing after destroy.
 */
package com.dorvatia.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;

import app.statusbar.StatusBarCompat;
import app.util.ActivityStack;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.utils.customtext.ClearEditText;

import callback.ResultCallback;

import countdown.CountdownTimer;

import app.api.UserApi;

import titlebar.TitleBar;

/**
 * 绑定新手机号页面
 */
public class CheckNewPhoneActivity extends BaseActivity {
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    private CountdownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_new;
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

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitNewPhone();
                break;
            case R.id.tv_getCode:
                requestCode();
                break;
        }
    }

    private void submitNewPhone() {
        // The phone is checked before the code, so with both empty the user is sent to the phone
        // field first.
        if (StringUtils.isEmptyString(getInputPhone())) {
            ToastUtils.showToast("请输入新手机号");
            etPhone.requestFocus();
            return;
        }
        if (StringUtils.isEmptyString(getInputCode())) {
            ToastUtils.showToast("请输入验证码");
            etCode.requestFocus();
            return;
        }
        new UserApi(activity, new ResultCallback<HttpResponse>() {
                    @Override
                    public void onResult(HttpResponse response) {
                        if (isDestroyed) {
                            return;
                        }
                        if (HttpResultChecker.isSuccess(response)) {
                            ToastUtils.showToast("手机号更换成功");
                            // Closing the earlier verification screen as well means the user does
                            // not land back on it after the change.
                            ActivityStack.getInstance().finishActivity(CheckCodeActivity.class);
                            CheckNewPhoneActivity.this.finish();
                        }
                    }
                })
                .changeBindPhone(getInputPhone(), getInputCode());
    }

    private String getInputCode() {
        return etCode.getText().toString();
    }

    private String getInputPhone() {
        return etPhone.getText().toString();
    }

    //发送验证码
    private void requestCode() {
        // Without a number no request is made, and the focus moves to the phone field.
        if (StringUtils.isEmptyString(getInputPhone())) {
            ToastUtils.showToast("请输入新手机号");
            etPhone.requestFocus();
            return;
        }
        new UserApi(activity, new ResultCallback<HttpResponse>() {
                    @Override
                    public void onResult(HttpResponse response) {
                        if (isDestroyed) {
                            return;
                        }
                        if (HttpResultChecker.isSuccess(response)) {
                            startCountdown();
                        } else {
                            ToastUtils.showToast(response.message);
                        }
                    }
                })
                .sendSmsCode(getInputPhone(), PageType.改密.getValue(), "", "");
    }

    private void startCountdown() {
        tvGetCode.setTextColor(getResources().getColor(R.color.color_BFBFBF));
        // Same countdown setup as in CheckCodeActivity: the button is greyed and then restored by
        // the finish listener.
        countDownTimer = new CountdownTimer(tvGetCode, "获取验证码", "剩余", 60,
                1);
        countDownTimer.setOnFinishListener(() -> resetGetCodeButton());
        countDownTimer.start();
    }

    private void resetGetCodeButton() {
        // Guards the finish callback that can fire after destroy.
        if (isDestroyed) {
            return;
        }
        tvGetCode.setText("获取验证码");
        tvGetCode.setTextColor(getResources().getColor(R.color.color_channel));
    }
}
