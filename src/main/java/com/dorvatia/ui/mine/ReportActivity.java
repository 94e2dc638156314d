/*
 * Screen where the user types report text and submits it. initView ties the commit button's
 * enabled state to the input through a FormValidator and adds a watcher that shows a live
 * character count. A tap on the commit button reaches submitReport through the binding class,
 * which checks for content, calls UserApi.submitComplaint and closes the screen once the server
 * reports success.
 */
package com.dorvatia.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;

import app.api.UserApi;
import callback.ResultCallback;
import app.validate.FormValidator;
import app.statusbar.StatusBarCompat;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeEditText;

import titlebar.TitleBar;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.et_input)
    public SuperShapeEditText etInput;
    @BindView(R.id.tv_inputLenth)
    public TextView tvInputLenth;
    @BindView(R.id.tv_maxLenth)
    public TextView tvMaxLenth;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    /**
     * Created in initView and bound to etInput, so it exists only after initView has run.
     */
    public FormValidator commitEnabler;
    /**
     * Used only as a warning threshold; the text is not cut, so typing 120 characters shows 120
     * and warns on each edit at or past 100.
     */
    public int maxLength = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
        TitleBar.create(this).setCenterTitle("举报").setBarLineVisible(true).build();
    }

    @Override
    public void initView() {
        (commitEnabler = new FormValidator(btnCommit, false)).bind(etInput);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; an empty field resets the counter to 0 directly instead of
                // going through refreshInputLength.
                String text = s.toString();
                if (StringUtils.isNotEmpty(text)) {
                    refreshInputLength(text);
                } else {
                    tvInputLenth.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane adds 2.
     */
    public final void refreshInputLength(String value) {
        int length = value.length();
        tvInputLenth.setText(length + "");
        if (length >= maxLength) {
            ToastUtils.showToast("输入字数超过限制，请重新输入");
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        submitReport();
    }

    public final void submitReport() {
        // Stops before any network call when StringUtils judges the content empty.
        if (StringUtils.isEmptyString(getReportContent())) {
            ToastUtils.showToast("请输入举报内容");
            return;
        }
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // The reply can arrive after the screen is gone; the inherited isDestroyed flag
                // then skips the toast and finish.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    ToastUtils.showToast("提交成功");
                    finish();
                }
            }
        });
        // Only the content and the report page type carry values; the other arguments are empty
        // strings or 0.
        api.submitComplaint(getReportContent(), "", PageType.稿件举报.getValue(), "", "", "", 0, "", "");

    }

    public final String getReportContent() {
        return StringUtils.emptyIfNull(etInput.getText().toString());
    }
}
