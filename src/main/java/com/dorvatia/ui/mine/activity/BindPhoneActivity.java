/*
 * Links a phone number to a third-party login passed in as the "data" intent extra. The user first
 * requests an SMS code and then submits the phone number and code. Any success response saves the
 * returned auth token, closes the login screen, and broadcasts a login event. A countdown on the
 * "get code" label runs between code requests. The timer is cancelled when the activity is
 * destroyed.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.ThirdPartyBean;

import app.api.UserApi;
import app.statusbar.StatusBarCompat;
import app.util.ActivityStack;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.enums.PageType;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import countdown.CountdownTimer;

import titlebar.TitleBar;

public class BindPhoneActivity extends BaseActivity {
  @BindView(R.id.et_phone)
  public EditText etPhone;
  @BindView(R.id.tv_getCode)
  public TextView tvGetCode;
  @BindView(R.id.et_code)
  public EditText etCode;

  /**
   * Read from the intent in initView. requestSmsCode and submitBind dereference it, so the "data"
   * extra must be present.
   */
  public ThirdPartyBean thirdPartyBean = null;

  public CountdownTimer countDownTimer;

  @Override
  public void initParams() {
    StatusBarCompat.setTranslucentStatus(this);
    TitleBar.create(this).setCenterTitle("绑定手机号").build();
  }

  @Override
  public void initView() {
    thirdPartyBean = (ThirdPartyBean) getIntent().getSerializableExtra("data");
  }

  @Override
  public void initData() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling keeps the timer from updating tvGetCode after the screen is gone.
    if (countDownTimer != null) countDownTimer.cancel();
  }

  @OnClick({R.id.tv_getCode, R.id.btn_commit})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.tv_getCode) {
      if (validateInput(false)) {
        requestSmsCode();
      }
    } else if (id == R.id.btn_commit) {
      if (validateInput(true)) {
        submitBind();
      }
    }
  }

  /**
   * With validateSms false, only the phone number is checked, which is enough to request a code.
   * With true, the code is checked as well. The first empty field gets a toast and focus, and the
   * method returns false.
   */
  public final Boolean validateInput(Boolean validateSms) {
    if (StringUtils.isEmptyString(getPhoneNumber())) {
      ToastUtils.showToast("请输入手机号");
      etPhone.requestFocus();
      return false;
    } else if (validateSms && StringUtils.isEmptyString(getVerifyCode())) {
      ToastUtils.showToast("请输入验证码");
      etCode.requestFocus();
      return false;
    }
    return true;
  }

  public final String getVerifyCode() {
    // Trimmed, so a code made only of spaces counts as empty.
    return StringUtils.emptyIfNull(etCode.getText().toString().trim());
  }

  public final String getPhoneNumber() {
    return StringUtils.emptyIfNull(etPhone.getText().toString().trim());
  }

  public final void requestSmsCode() {
    new UserApi(activity, response -> {
      // Once the activity is destroyed, the countdown is not started.
      if (isDestroyed) return;
      if (HttpResultChecker.isSuccess(response)) {
        startCountDown();
      }
    }).sendSmsCode(getPhoneNumber(), PageType.绑定.getValue(), thirdPartyBean.getThirdType(), thirdPartyBean.getOpenId());
  }

  public final void startCountDown() {
    // The label is greyed for the countdown. resetGetCodeButton restores its text and the channel
    // colour when the countdown finishes.
    tvGetCode.setTextColor(getResources().getColor(R.color.color_999));
    countDownTimer = new CountdownTimer(tvGetCode, "获取验证码", "剩余", 60, 1);
    countDownTimer.setOnFinishListener(() -> {
      resetGetCodeButton();
    });
    countDownTimer.start();
  }

  public final void submitBind() {
    new UserApi(activity, response -> {
      if (isDestroyed) return;
      if (HttpResultChecker.isSuccess(response)) {
        // The token comes from the "JEECMS-Auth-Token" key of the response data.
        String token = JsonHelper.getString(response.data, "JEECMS-Auth-Token");
        //保存token
        AppContext.getInstance().getSettings().setToken(token);
        // Also closes LoginActivity, so after binding the user returns to the screen below the
        // login flow.
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
        finish();
      }
    }).bindThirdPhone(thirdPartyBean.getOpenId(), thirdPartyBean.getThirdType(), thirdPartyBean.getAccessToken(), getPhoneNumber(), getVerifyCode());
  }

  private void resetGetCodeButton() {
    // The finish callback can fire after the activity is destroyed, so it returns without touching
    // the label.
    if (isDestroyed) return;
    tvGetCode.setText("获取验证码");
    tvGetCode.setTextColor(getResources().getColor(R.color.color_channel));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bindphone;
  }

  @Override
  public boolean isStatusBarTransparent() {
    return true;
  }
}
