/*
 * Shows the app's version and an "about" text fetched from the server, with a bundled fallback
 * text. Tapping the version label starts Bugly's upgrade check, and the back image closes the
 * screen. The server reply is ignored once the activity is destroyed.
 */
package com.dorvatia.ui.mine.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.widget.JustifyTextView;
import com.tencent.bugly.beta.Beta;

import app.api.UserApi;
import app.statusbar.StatusBarCompat;
import app.util.DeviceUtils;
import app.util.JsonHelper;
import app.util.StringUtils;

import function.base.activity.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_about)
    public JustifyTextView tvAbout;
    @Override
    public void initParams() {
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initData() {
        // The label reads "当前版本" followed by the installed version name.
        tvVersion.setText("当前版本" + DeviceUtils.getVersionName(this));

        new UserApi(activity, response -> {
            // The reply can arrive after the screen has closed, so the callback leaves the views
            // alone in that case.
            if (isDestroyed) return;
            if (HttpResultChecker.isSuccess(response)) {
                // When the "data" key is missing, the text becomes eight spaces with nothing after
                // them.
                String result = JsonHelper.getStringOrDefault(response.data, "data", "");
                setAboutText("        " + result);
            }
        }).fetchAboutUs();
    }

    /**
     * Splits the text into lines at "\n" after dropping "\r". Lines that fit the padded width of
     * tvAbout are kept whole; longer lines are broken character by character. Example: width 100
     * with 30 per character turns "abcd" into "abc\nd". At "d" the width reaches 120, so a newline
     * is added, i-- retries "d", and the width count restarts at 30.
     */
    public final String wrapTextToWidth(String text) {
        Paint paint = tvAbout.getPaint();
        float x = tvAbout.getWidth() - tvAbout.getPaddingLeft() - tvAbout.getPaddingRight();
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder builder = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (paint.measureText(paragraph) <= x) {
                builder.append(paragraph);
            } else {
                float length = 0.0f;
                for (int i = 0; i != paragraph.length(); i++) {
                    char ch = paragraph.charAt(i);
                    length += paint.measureText(String.valueOf(ch));
                    if (length <= x) {
                        builder.append(ch);
                    } else {
                        builder.append("\n");
                        i--;
                        length = 0.0f;
                    }
                }
            }
            builder.append("\n");
        }
        // Each line gets a newline, so the final one is removed unless the input already ended in
        // "\n".
        if (!text.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public final void setAboutText(String text) {
        // Empty text is replaced by the bundled about_string, indented the same way as server
        // text.
        if (!StringUtils.isNotEmpty(text)) text = "        " + getResources().getString(R.string.about_string);
        tvAbout.setText(text);
    }

    @OnClick({R.id.img_back, R.id.tv_version})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_version) {
            Beta.checkUpgrade();
        }
    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_about;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }
}
