/*
 * Account security screen: shows which of WeChat, QQ and Weibo are bound and the masked phone, and
 * starts binding, phone change, password change and account deletion. onResume calls
 * requestUserInfo, which fetches the user and hands it to showUserInfo; that saves it to settings,
 * redraws the rows and fills wcName, wbName and qqName. A bind tap checks that name and that the
 * client app is installed, stores resultPageType, and authorizeThirdParty runs the Umeng
 * authorization. On completion bindThirdParty sends the account to the server using
 * resultPageType, marks the row and fetches user info again. Deletion runs through a confirm
 * popup, requestUnsubscribe and then logout.
 */
package com.dorvatia.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.UserApi;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.util.ActivityStack;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.ThirdPartyBean;
import com.dorvatia.model.UserBean;
import com.dorvatia.pop.PublicPop;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import function.base.activity.BaseActivity;
import function.enums.PageType;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;

import java.util.Map;

import event.EventMessage;

import com.lxj.xpopup.XPopup;

/**
 * 功能： 界面 -- 我的模块-账号安全
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.img_isBind_weChat)
    public ImageView imgIsBindWeChat;
    @BindView(R.id.img_isBind_qq)
    public ImageView imgIsBindQq;
    @BindView(R.id.img_isBind_sina)
    public ImageView imgIsBindSina;
    @BindView(R.id.tv_bindPhone)
    public TextView tvBindPhone;
    @BindView(R.id.tv_bind_qq)
    public TextView tvBindQq;
    @BindView(R.id.tv_bind_sina)
    public TextView tvBindSina;
    @BindView(R.id.tv_bind_weChat)
    public TextView tvBindWeChat;
    @BindView(R.id.tv_setPassword)
    public TextView tvSetPassword;

    /**
     * These names are written only by showUserInfo and serve as the already-bound check in
     * onViewClicked; they stay null until a user fetch succeeds.
     */
    public String qqName;
    public String wbName;
    public String wcName;
    /**
     * Set in onViewClicked just before authorizeThirdParty and read later by bindThirdParty, both
     * for the server call and to pick the row to mark; it is null until the first bind tap, and
     * bindThirdParty calls getValue on it.
     */
    public PageType resultPageType = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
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
        StatusBarCompat.setTranslucentStatus(AccountSafeActivity.this);
    }

    @Override
    public void initView() {
    }

    /**
     * 第三方授权
     */
    public final void authorizeThirdParty(final SHARE_MEDIA type) {
        // The config is applied to the shared UMShareAPI instance before getPlatformInfo, so it
        // takes effect for this request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        showLoading();

        UMShareAPI.get(this).getPlatformInfo(AccountSafeActivity.this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Every callback, onStart included, dismisses the loading popup first, so it is
                // closed even when the activity is already destroyed; the isDestroyed check only
                // stops the work after it.
                dismissLoading();
                if (isDestroyed) {
                    return;
                }
                LogUtils.error("onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                dismissLoading();
                if (isDestroyed) {
                    return;
                }
                LogUtils.error("onComplete 授权完成");
                // Of the values read here, only name, uid (stored as the open id) and iconurl go
                // into the bean sent to the server.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String accessToken = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expiration = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                ThirdPartyBean thirdPartyBean = new ThirdPartyBean();
                thirdPartyBean.setNickname(name);
                thirdPartyBean.setOpenId(uid);
                thirdPartyBean.setHeadImgUrl(iconurl);

                bindThirdParty(thirdPartyBean);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissLoading();
                if (isDestroyed) {
                    return;
                }
                LogUtils.error("onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissLoading();
                if (isDestroyed) {
                    return;
                }
                LogUtils.error("onCancel 授权取消");
            }
        });
    }

    /**
     * 第三方登录绑定
     */
    public final void bindThirdParty(final ThirdPartyBean thirdPartyBean) {

        if (thirdPartyBean == null) {
            return;
        }

        new UserApi(this.activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (isDestroyed) {
                    return;
                }
                // On success the row for resultPageType is marked at once with the returned
                // nickname; any type other than WeChat or Weibo marks the QQ row. requestUserInfo
                // then refreshes the names used by the bound check. A failed bind shows nothing.
                if (HttpResultChecker.isSuccess(result)) {
                    ToastUtils.showToast("绑定成功");
                    if (resultPageType == PageType.微信登录) {
                        imgIsBindWeChat.setImageResource(R.mipmap.ic_set_bind);
                        tvBindWeChat.setText(thirdPartyBean.getNickname());
                    } else if (resultPageType == PageType.微博登录) {
                        imgIsBindSina.setImageResource(R.mipmap.ic_set_bind);
                        tvBindSina.setText(thirdPartyBean.getNickname());
                    } else {
                        imgIsBindQq.setImageResource(R.mipmap.ic_set_bind);
                        tvBindQq.setText(thirdPartyBean.getNickname());
                    }
                    requestUserInfo();
                }
            }
        }).bindThirdAccount(resultPageType.getValue(),thirdPartyBean.getNickname(), thirdPartyBean.getOpenId(), thirdPartyBean.getHeadImgUrl());
    }

    public final void requestUserInfo() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    // The response data is parsed into a UserBean; a null result is ignored by
                    // showUserInfo.
                    UserBean userBean = JsonHelper.fromJsonObject(result.data, UserBean.class);

                    showUserInfo(userBean);
                }
            }
        }).fetchUserInfo();
    }

    public final void showUserInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // The user is saved to settings before the views are filled, and the phone is shown only
        // through maskIdCard.
        AppContext.getInstance().getSettings().saveUserInfo(userBean);
        tvBindPhone.setText(StringUtils.maskIdCard(userBean.getTelPhone()));
        wcName = StringUtils.emptyIfNull(userBean.getWCName());
        wbName = StringUtils.emptyIfNull(userBean.getWBName());
        qqName = StringUtils.emptyIfNull(userBean.getQQName());
        // Each platform row sets both its icon and its text in both branches, so a bound row that
        // becomes unbound after a refresh shows the unbind icon and the unBind string again.
        if (StringUtils.isNotEmpty(wcName)) {
            imgIsBindWeChat.setImageResource(R.mipmap.ic_set_bind);
            tvBindWeChat.setText(wcName);
        } else {
            imgIsBindWeChat.setImageResource(R.mipmap.ic_set_unbind);
            tvBindWeChat.setText(R.string.unBind);
        }
        if (StringUtils.isNotEmpty(wbName)) {
            imgIsBindSina.setImageResource(R.mipmap.ic_set_bind);
            tvBindSina.setText(wbName);
        } else {
            imgIsBindSina.setImageResource(R.mipmap.ic_set_unbind);
            tvBindSina.setText(R.string.unBind);
        }
        if (StringUtils.isNotEmpty(qqName)) {
            imgIsBindQq.setImageResource(R.mipmap.ic_set_bind);
            tvBindQq.setText(qqName);
        } else {
            imgIsBindQq.setImageResource(R.mipmap.ic_set_unbind);
            tvBindQq.setText(R.string.unBind);
        }
    }

    // 注销成功后清除登录信息并通知刷新
    public final void logout() {
        // Logout pops the activity stack toward SetActivity, clears the saved token, posts the
        // refresh event for listeners and then finishes this screen.
        ActivityStack.getInstance().popUntil(SetActivity.class);
        AppContext.getInstance().getSettings().setToken("");
        EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
        finish();
    }

    public final void requestUnsubscribe() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (isDestroyed) {
                    return;
                }
                // Only a successful deletion logs the response and logs out; on failure the user
                // stays on this screen with no message.
                if (HttpResultChecker.isSuccess(result)) {
                    LogUtils.logWithTag("---->",result.data.toString());
                    logout();
                }
            }
        }).deleteAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to UMShareAPI so the SDK can deliver the authorization
        // result from the platform client to the listener in authorizeThirdParty.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK is released after the activity's own teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onResume() {
        // User info is fetched on every resume, so returning from CheckCodeActivity or from a
        // platform client shows the current bindings.
        requestUserInfo();
        super.onResume();
    }


    @OnClick({R.id.img_back, R.id.tv_bind_weChat, R.id.img_isBind_weChat, R.id.rl_bind_weChat,
            R.id.tv_bind_qq, R.id.img_isBind_qq, R.id.rl_bind_qq,
            R.id.tv_bind_sina, R.id.img_isBind_sina, R.id.rl_bind_sina,
            R.id.tv_bindPhone, R.id.rl_bindPhone,
            R.id.tv_setPassword, R.id.rl_setPassword,
            R.id.rl_unsubscribe})
    public void onViewClicked(View view) {
        UMShareAPI api;
        boolean install;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_bind_weChat:
            case R.id.img_isBind_weChat:
            case R.id.rl_bind_weChat:
                // A name from the last fetch means the account is already bound, so only a toast
                // is shown; this screen offers no unbind.
                if (StringUtils.isNotEmpty(wcName)) {
                    ToastUtils.showToast("您已绑定微信账号");
                    return;
                }

                api = UMShareAPI.get(AccountSafeActivity.this);
                install = api.isInstall(AccountSafeActivity.this, SHARE_MEDIA.WEIXIN);
                if (install) {
                    // resultPageType must be set before authorization starts, because
                    // bindThirdParty reads it only after the SDK calls back.
                    resultPageType = PageType.微信登录;
                    authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast("请先安装微信客户端");
                }
                break;
            case R.id.tv_bind_qq:
            case R.id.img_isBind_qq:
            case R.id.rl_bind_qq:
                if (StringUtils.isNotEmpty(qqName)) {
                    ToastUtils.showToast("您已绑定QQ账号");
                    return;
                }

                api = UMShareAPI.get(AccountSafeActivity.this);
                install = api.isInstall(AccountSafeActivity.this, SHARE_MEDIA.QQ);
                if (install) {
                    resultPageType = PageType.QQ登录;
                    authorizeThirdParty(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast("请先安装QQ客户端");
                }
                break;
            case R.id.tv_bind_sina:
            case R.id.img_isBind_sina:
            case R.id.rl_bind_sina:
                if (StringUtils.isNotEmpty(wbName)) {
                    ToastUtils.showToast("您已绑定微博账号");
                    return;
                }

                api = UMShareAPI.get(AccountSafeActivity.this);
                install = api.isInstall(AccountSafeActivity.this, SHARE_MEDIA.SINA);
                if (install) {
                    resultPageType = PageType.微博登录;
                    authorizeThirdParty(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast("请先安装微博客户端");
                }
                break;
            case R.id.tv_bindPhone:
            case R.id.rl_bindPhone:
                // The question uses the phone text as displayed, so it contains the masked number.
                String phoneStr = "确定更换当前绑定的" + tvBindPhone.getText().toString() + "手机号码吗？";
                // Confirming opens CheckCodeActivity with the value of PageType.换绑; cancelling
                // just closes the popup.
                new XPopup.Builder(activity).asCustom(new PublicPop(activity, getResources().getString(R.string.update_phone_title), phoneStr, new PublicPop.ConfirmListener() {
                    @Override
                    public void onSure() {
                        //确认更换手机号
                        ActivityNavigator.startActivity(activity, CheckCodeActivity.class,  PageType.换绑.getValue());
                    }

                    @Override
                    public void cancel() {

                    }
                })).show();
                break;
            case R.id.tv_setPassword:
            case R.id.rl_setPassword:
                // Confirming opens CheckCodeActivity with the value of PageType.改密, so the same
                // code screen serves both phone change and password change.
                new XPopup.Builder(activity).asCustom(new PublicPop(activity, getResources().getString(R.string.update_password_title), getResources().getString(R.string.update_password_content), new PublicPop.ConfirmListener() {
                    @Override
                    public void onSure() {
                        //去设置登录密码
                        ActivityNavigator.startActivity(activity, CheckCodeActivity.class,PageType.改密.getValue());
                    }

                    @Override
                    public void cancel() {
                    }
                })).show();
                break;
            case R.id.rl_unsubscribe:
                // The deletion request is sent only after this popup is confirmed; cancel does
                // nothing.
                new XPopup.Builder(activity).asCustom(new PublicPop(activity, getResources().getString(R.string.unsubscribe_title), getResources().getString(R.string.unsubscribe_content), new PublicPop.ConfirmListener() {
                    @Override
                    public void onSure() {
                        //注销账号
                        requestUnsubscribe();
                    }

                    @Override
                    public void cancel() {
                    }
                })).show();
                break;
            default:
                break;
        }
    }
}
