/*
 * Lets the user edit their cultural signature, using the same flow as the name screen. The field
 * is prefilled from the stored UserBean and a TextWatcher keeps the counter current.
 * checkInputLength warns once the text reaches 100 characters but never shortens it. On finish,
 * only empty input is refused; any other text goes to UserApi, and the screen closes on success.
 * The companion ViewBinding class binds the views and click handler.
 */
package com.dorvatia.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.UserBean;

import app.statusbar.StatusBarCompat;

import app.api.UserApi;

import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.widget.shapeview.view.SuperShapeEditText;

import callback.ResultCallback;

public class UpdataUserSignActivity extends BaseActivity {
    @BindView(R.id.et_input)
    public SuperShapeEditText etInput;
    @BindView(R.id.tv_inputLenth)
    public TextView tvInputLenth;
    @BindView(R.id.tv_maxLenth)
    public TextView tvMaxLenth;

    /**
     * checkInputLength compares against this with >=, so the warning starts at exactly 100
     * characters.
     */
    public int maxLength = 100;//简介最大长度100


    @Override
    public void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_usersign;
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
        UserBean currentUser = AppContext.getInstance().getSettings().getUserBean();
        if (currentUser != null){
            // With no stored user, the field stays empty and the counter keeps its layout value.
            etInput.setText(StringUtils.emptyIfNull(currentUser.getCulturalSignature()));
        }
        // The watcher is added after the prefill, so the prefilled length must be put in the
        // counter here.
        if (StringUtils.isNotEmpty(getInputText())) {
            tvInputLenth.setText("" + getInputText().length());
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (StringUtils.isNotEmpty(str)) {
                    checkInputLength(str);
                } else {
                    // Empty text skips checkInputLength, so the counter is reset to "0" here.
                    tvInputLenth.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final String getInputText() {
        return StringUtils.emptyIfNull(etInput.getText().toString());
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.img_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_finish:
                // Length is not checked on submit, so text over the limit is still sent.
                if (StringUtils.isEmptyString(getInputText())) {
                    ToastUtils.showToast("输入内容不能为空");
                } else {
                    submitSignature();
                }
                break;
        }
    }

    /**
     * 提交用户简介
     */
    public final void submitSignature() {
        // The signature goes in the third argument and the other slots get "" or 0. A failed
        // response leaves the screen open with no message from this code.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast("修改成功");
                    finish();
                }
            }
        }).updateUserProfile("", "", getInputText(), 0, "");
    }

    /**
     * 检查输入字数
     */
    public final void checkInputLength(String str) {
        // For example, 99 characters only update the counter, while 100 or more also show the
        // toast, and it shows again on every change that stays at or above the limit.
        int strLength = str.length();
        tvInputLenth.setText("" + strLength);

        if (strLength >= maxLength) {
            ToastUtils.showToast("输入字数超过限制，请重新输入");
        }
    }
}
