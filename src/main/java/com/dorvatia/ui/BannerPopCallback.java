/*
 * Receives the AdvPop choice for a tapped launch banner. Confirm opens the listener's linkUrl.
 * Cancel resumes the countdown that BannerClickListener.onClick paused.
 */
package com.dorvatia.ui;

import support.ActivityNavigator;

import com.dorvatia.pop.AdvPop;

public class BannerPopCallback implements AdvPop.ConfirmListener {
    public final BannerClickListener clickListener;

    public BannerPopCallback(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        ActivityNavigator.openUrl(clickListener.welcomeActivity.activity, clickListener.linkUrl);
    }

    /**
     * Without this resume, the countdown would stay paused and the splash would never move on to
     * the main screen.
     */
    @Override
    public void cancel() {
        clickListener.welcomeActivity.countDownView.setResume();
    }
}
