/*
 * Lets the user enter a new password twice, checks both entries locally, then passes the password
 * to a local HTML page in a WebView and sends the string that page returns to the server. The eye
 * icons toggle field visibility and the next button runs validateAndSubmit. A valid password is
 * posted as message 1 to PswHandler, which calls the page's putChangePwdFromApp. The page answers
 * through the getPsdFromWeb bridge, whose jsMethod calls requestPswReset. initView runs
 * initWebView, so the page and bridge are ready before any submission.
 */
package com.dorvatia.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;

import app.api.UserApi;
import callback.ResultCallback;
import app.security.PasswordValidator;
import app.statusbar.StatusBarCompat;
import app.util.ActivityStack;
import app.util.StringUtils;
import app.util.ToastUtils;

import function.base.activity.BaseActivity;
import function.widget.webview.SimpleWebView;

import titlebar.TitleBar;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ResetPswActivity extends BaseActivity {
    @BindView(R.id.simpleWebView)
    public SimpleWebView mWebView;
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;
    @BindView(R.id.et_psw_1)
    public EditText etPsw1;
    @BindView(R.id.et_psw_2)
    public EditText etPsw2;
    @BindView(R.id.img_psd1)
    public ImageView imgPsd1;
    @BindView(R.id.img_psd2)
    public ImageView imgPsd2;
    /**
     * Boxed flags that start false and are unboxed when toggled.
     */
    public Boolean psw2Visible = false;
    public Boolean psw1Visible = false;
    public Message message = null;
    /**
     * Built during construction with a weak reference to this activity, so queued messages do not
     * keep a finished activity alive.
     */
    public PswHandler pswHandler = new PswHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_psw;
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
        TitleBar.create(this).setCenterTitle("账号安全").setBarLineVisible(true).build();
    }

    @Override
    public void initView() {
        initWebView();
    }

    /**
     * Checks stop at the first failure and focus the failing field. Each field is tested for
     * empty, shorter than 8 and the PasswordValidator rule, first field before second, then the
     * two are matched. Example: a first entry of "abc" fails the length test, and the second field
     * is never examined.
     */
    public final void validateAndSubmit() {
        //validate
        if (StringUtils.isEmptyString(getPsw1Text())) {
            ToastUtils.showToast("请输入密码");
            etPsw1.requestFocus();
            return;
        }
        if (getPsw1Text().length() < 8) {
            etPsw1.requestFocus();
            ToastUtils.showToast("请输入8-20位密码");
            return;
        }
        if (!PasswordValidator.isValid(getPsw1Text())) {
            etPsw1.requestFocus();
            ToastUtils.showToast("密码为字母、数字、符号至少包含两种");
            return;
        }
        if (StringUtils.isEmptyString(getPsw2Text())) {
            ToastUtils.showToast("请再次输入密码");
            etPsw2.requestFocus();
            return;
        }
        if (getPsw2Text().length() < 8) {
            etPsw2.requestFocus();
            ToastUtils.showToast("请输入8-20位密码");
            return;
        }
        if (!PasswordValidator.isValid(getPsw2Text())) {
            etPsw2.requestFocus();
            ToastUtils.showToast("密码为字母、数字、符号至少包含两种");
            return;
        }
        // Different lengths already mean a mismatch, so the same message is shown without
        // comparing contents.
        if (getPsw1Text().length() != getPsw2Text().length()) {
            ToastUtils.showToast("两次密码不一致");
            return;
        }
        // With equal lengths, the comparison is on the exact text. " abcdefg1" and "abcdefg1 " (both
        // 9) do not match.
        if (!getPsw1Text().equals(getPsw2Text())) {
            ToastUtils.showToast("两次密码不一致");
            return;
        }
        // The password does not go to the server here; it goes to the handler as message 1 with
        // the text in obj.
        message = pswHandler.obtainMessage();
        message.what = 1;
        message.obj = getPsw1Text();
        pswHandler.sendMessage(message);

    }

    // 重置密码
    public final void requestPswReset(String newPsw) {
        // A failed reply shows nothing here; only success shows a toast and leaves, and a
        // destroyed screen ignores the reply.
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    // 成功
                    ToastUtils.showToast("密码重置成功");
                    ActivityStack.getInstance().popUntil(CheckCodeActivity.class);
                    finish();
                }
            }
        });
        api.changePassword(newPsw);
    }

    @OnClick({R.id.img_psd2, R.id.img_psd1, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                validateAndSubmit();
                break;
            case R.id.img_psd1:
                togglePswVisible(true);
                break;
            case R.id.img_psd2:
                togglePswVisible(false);
                break;
        }
    }

    //区分第一次第二次密码
    public final String getPsw1Text() {
        return etPsw1.getText().toString();
    }

    public final String getPsw2Text() {
        return etPsw2.getText().toString();
    }


    /**
     * Static, so it holds no implicit reference to the activity. It acts only on message 1 and
     * does nothing once the activity has been collected.
     */
    public static class PswHandler extends Handler {
        public final WeakReference<ResetPswActivity> activityRef;

        public PswHandler(ResetPswActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            if (msg.what == 1) {
                // JSONObject.quote wraps the text in double quotes and escapes quotes and
                // backslashes, so a"b reaches the script as the literal "a\"b" without breaking
                // the call.
                String pwdText = (String) msg.obj;
                // 发送到JS
                activityRef.get().mWebView.loadUrl("javascript:putChangePwdFromApp(" + JSONObject.quote(pwdText) + ")");
            }

        }

    }

    /**
     * JavaScript must be on for the putChangePwdFromApp call and for the bridge. The bridge is
     * added before loadUrl, so getPsdFromWeb exists when the page's scripts run.
     */
    public final void initWebView() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mWebView.addJavascriptInterface(new JsBridge(), "getPsdFromWeb");
        mWebView.loadUrl("file:///android_asset/psd.html");
    }


    public class JsBridge {
        // js通过调用该API传值给app
        @JavascriptInterface
        public void jsMethod(String encryptResult) {
            // 调用api
            requestPswReset(encryptResult);
        }
    }

    /**
     * 密码框中的可隐藏与不可以隐藏
     *
     * @param isFirstField 是否第一个 true 第一个，false 第二个
     */
    public final void togglePswVisible(Boolean isFirstField) {
        // The flag flips on every tap, but the field and icon change only when the field has text.
        if (isFirstField) {
            psw1Visible = !psw1Visible;
            if (StringUtils.isNotEmpty(getPsw1Text())) {
                etPsw1.setTransformationMethod(psw1Visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                imgPsd1.setImageResource(psw1Visible ? R.mipmap.ic_psw_visible : R.mipmap.ic_psw_gone);
                // When hiding, focus moves to the parent layout, which is made focusable first so
                // it can take focus from the field.
                if (!psw1Visible) {
                    ll_parent.setFocusable(true);
                    ll_parent.setFocusableInTouchMode(true);
                    ll_parent.requestFocus();
                }

            }
        } else {
            psw2Visible = !psw2Visible;
            if (StringUtils.isNotEmpty(getPsw2Text())) {
                etPsw2.setTransformationMethod(psw2Visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                imgPsd2.setImageResource(psw2Visible ? R.mipmap.ic_psw_visible : R.mipmap.ic_psw_gone);
                if (!psw2Visible) {
                    ll_parent.setFocusable(true);
                    ll_parent.setFocusableInTouchMode(true);
                    ll_parent.requestFocus();
                }

            }
        }

    }


}
