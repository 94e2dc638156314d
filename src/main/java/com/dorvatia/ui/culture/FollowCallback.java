/*
 * Handles the response to a follow or unfollow request sent from a strip card. On success it posts
 * an EventBus message, shows a toast worded from the flag before it flips, flips the bean's flag,
 * and restyles the icon, label and background held by the click listener. A destroyed view or a
 * failed response leaves the bean and views untouched.
 */
package com.dorvatia.ui.culture;

import android.view.View;

import com.dorvatia.R;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.http.HttpResponse;

import function.enums.PageType;

import callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import app.util.ToastUtils;

public class FollowCallback implements ResultCallback<HttpResponse> {

    /**
     * Source of the bean, views and adapter that this callback updates.
     */
    private final FollowClickListener clickListener;

    public FollowCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(HttpResponse response) {
        if (CultureFragment.isViewDestroyed(clickListener.adapter.fragment)) {
            return;
        }
        if (HttpResultChecker.isSuccess(response)) {
            // The message carries only the page type, not the bean or its new state.
            EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
            // Reads the flag before the flip: true means the request just sent was an unfollow, so
            // it shows the unfollow message.
            ToastUtils.showToast(clickListener.bean.getIsFlag() ? "取消成功" : "关注成功");
            // The flag flips only on success. The styling below must match
            // CultureAdapter.bindItemView.
            clickListener.bean.setIsFlag(!clickListener.bean.getIsFlag());
            Boolean isFollow = clickListener.bean.getIsFlag();
            clickListener.icon.setVisibility(isFollow ? View.GONE : View.VISIBLE);
            clickListener.text.setText(isFollow ? "已关注" : "关注");
            clickListener.text.setTextColor(isFollow ? clickListener.adapter.fragment.getResources().getColor(R.color.color_BFBFBF) : clickListener.adapter.fragment.getResources().getColor(R.color.color_4D4D4D));
            clickListener.layout.getSuperManager().setSolidColor(isFollow ? clickListener.adapter.fragment.getResources().getColor(R.color.color_D8D8D8) : clickListener.adapter.fragment.getResources().getColor(R.color.color_808080));
        }
    }
}
