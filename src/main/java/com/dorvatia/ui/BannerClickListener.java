/*
 * Shows an ad confirmation popup when the launch banner is tapped and linkUrl is non-empty. It
 * pauses the splash countdown first, then opens an AdvPop that touching outside won't close.
 * BannerPopCallback gets the user's choice and either opens linkUrl or resumes the countdown.
 */
package com.dorvatia.ui;

import android.view.View;

import com.lxj.xpopup.XPopup;
import app.util.LogUtils;
import app.util.StringUtils;

import com.dorvatia.pop.AdvPop;

/**
 * Holds the owning WelcomeActivity so the popup callback can reach its countdown view and activity
 * context. An empty or missing link makes the banner tap do nothing.
 */
public class BannerClickListener implements View.OnClickListener {
    public final WelcomeActivity welcomeActivity;
    public final String linkUrl;

    public BannerClickListener(WelcomeActivity welcomeActivity, String linkUrl) {
        this.welcomeActivity = welcomeActivity;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(linkUrl)) {
            welcomeActivity.countDownView.setPause();
            LogUtils.logWithTag("linkUrl=", linkUrl);
            XPopup.Builder builder = new XPopup.Builder(welcomeActivity.activity);
            builder.dismissOnTouchOutside(false)
                    .asCustom(new AdvPop(welcomeActivity.activity, new BannerPopCallback(this))).show();
        }
    }
}
