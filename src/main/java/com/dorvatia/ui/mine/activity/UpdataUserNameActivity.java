/*
 * Lets the user edit their cultural name: it prefills the field from the stored UserBean, shows a
 * live character count, trims text past 15 characters, and checks the input before sending it.
 * initView fills the field and then adds a TextWatcher, and every text change goes through
 * checkInputLength. The finish button runs the checks in onViewClicked, then submitUserName sends
 * the text through UserApi and closes the screen on success. The companion ViewBinding class fills
 * the @BindView fields and routes both clicks here.
 */
package com.dorvatia.ui.mine.activity;

import android.os.Handler;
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

import util.EditTextHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.widget.shapeview.view.SuperShapeEditText;

import keyboard.KeyboardUtil;

import callback.ResultCallback;

public class UpdataUserNameActivity extends BaseActivity {
    @BindView(R.id.et_input)
    public SuperShapeEditText etInput;
    @BindView(R.id.tv_inputLenth)
    public TextView tvInputLenth;
    @BindView(R.id.tv_maxLenth)
    public TextView tvMaxLenth;

    /**
     * checkInputLength compares against this field, but the cut-off length and the toast text use
     * a literal 15, so editing this value alone changes only when the trimming starts.
     */
    public int maxLength = 15;//名字最大输入长度15

    @Override
    public void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_username;
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
        // If no user is stored, the field stays empty and the counter is left at its layout value.
        UserBean currentUser = AppContext.getInstance().getSettings().getUserBean();
        if (currentUser != null){
            etInput.setText(StringUtils.emptyIfNull(currentUser.getCulturalName()));
        }
        // The watcher is added only after the prefill, so the counter is set here by hand. This
        // count uses the raw length, as the watcher does.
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
                // checkInputLength runs only for non-empty text, so the empty case sets the
                // counter to "0" directly.
                if (StringUtils.isNotEmpty(str)) {
                    checkInputLength(str);
                } else {
                    tvInputLenth.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditTextHelper.init(etInput);
    }

    public final String getInputText() {
        // Every check reads the field through here, so each read sees the text left by any setText
        // before it.
        return StringUtils.emptyIfNull(etInput.getText().toString());
    }


    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }


    @Override
    public void initData() {

    }

    /**
     * 检查输入字数
     */
    public final void checkInputLength(final String str) {
        // This is a count of UTF-16 chars, so a character outside the Basic Multilingual Plane
        // counts as two.
        int strLength = str.length();
        tvInputLenth.setText("" + strLength);

        // For example, 16 characters show the toast, hide the keyboard and queue the cut; 15
        // characters only update the counter.
        if (strLength > maxLength) {
            ToastUtils.showToast("最多只能输入15个字符");
            KeyboardUtil.hideKeyboard(this);
            // Posting delays the replacement until the current watcher callback returns. The later
            // setText calls the watcher again with at most 15 characters, which only updates the
            // counter.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Trimming comes before the cut, so 17 characters with two leading spaces
                    // become 15 and are kept whole.
                    String trimmed = str.trim();
                    etInput.setText(trimmed.substring(0, Math.min(15, trimmed.length())));
                }
            });
        }
    }

    @OnClick({R.id.img_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_finish:
                if (StringUtils.isEmptyString(getInputText())) {
                    ToastUtils.showToast("输入内容不能为空");
                } else {
                    // Length is measured after trimming, so " a " counts as 1 and is rejected
                    // while the untrimmed text stays in the field.
                    if (getInputText().trim().length() < 2) {
                        ToastUtils.showToast("昵称不能少于2个字符，请重新输入");
                        etInput.requestFocus();
                        return;
                    }
                    if (getInputText().contains("《") || getInputText().contains("》")) {
                        // Each setText reads the field again, so this line drops 《, the next drops
                        // 》 from that result, and each call fires the watcher.
                        etInput.setText(getInputText().replaceAll("《", ""));
                        etInput.setText(getInputText().replaceAll("》", ""));
                        // Stripping can shorten the name again: "《a》" becomes "a" and is rejected
                        // here.
                        if (getInputText().trim().length() < 2) {
                            ToastUtils.showToast("请勿输入特殊字符，昵称不能少于2个字符，请重新输入");
                            etInput.requestFocus();
                            return;
                        }
                    }
                    // The text sent is the untrimmed field content, after any bracket stripping.
                    submitUserName();
                }
                break;
        }
    }

    /**
     * 修改用户名
     */
    public final void submitUserName() {
        // The name goes in the second argument and the other slots get "" or 0. Only a response
        // that HttpResultChecker accepts shows the toast and closes the screen; otherwise this
        // code does nothing more.
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (HttpResultChecker.isSuccess(response)) {
                    ToastUtils.showToast("修改成功");
                    finish();
                }
            }
        }).updateUserProfile("", getInputText(), "", 0, "");
    }
}
