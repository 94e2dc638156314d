/*
 * Drives the personal-center page: it shows the logged-in user's profile or a logged-out state,
 * routes taps to feature screens, runs login and fetches the customer-service phone. onResume
 * checks AppContext's login flag each time the page comes back, fetching the profile when logged
 * in and resetting the header otherwise. Most taps need a login and call openLoginDialog when
 * there is none. That dialog's auth code goes to loginWithCode, which stores the token, refetches
 * the user through fetchUserInfo and showUserInfo, and posts a login event. Each network callback
 * returns early once the fragment is destroyed.
 */
package com.dorvatia.ui.mine.fragment;

import image.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.UserBean;
import com.dorvatia.pop.LoginOutPopup;
import com.dorvatia.ui.mine.SetActivity;
import com.dorvatia.ui.mine.activity.BrowsHistoryActivity;
import com.dorvatia.ui.mine.activity.CollectActivity;
import com.dorvatia.ui.mine.activity.ComplainActivity;
import com.dorvatia.ui.mine.activity.MyFollowActivity;
import com.dorvatia.ui.mine.activity.MyNoteActivity;
import com.dorvatia.ui.mine.activity.PersonalInfoationActivity;

import function.base.fragment.BaseFragment;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

import callback.ResultCallback;

import pager.ContentDialog;

import event.EventMessage;

import com.lxj.xpopup.XPopup;

import app.util.CallUtils;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;

import app.api.UserApi;

import support.ActivityNavigator;
import app.support.LoginHelper;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_userName)
    public TextView tvUserName;
    @BindView(R.id.tv_userPhone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_elv)
    public TextView tvElv;
    @BindView(R.id.tv_zan)
    public TextView tvZan;
    @BindView(R.id.tv_toLogin)
    public TextView tv_toLogin;

    @BindView(R.id.tv_userUseDays)
    public TextView tvUserUseDays;
    @BindView(R.id.tv_messageNum)
    public TextView tvMessageNum;
    @BindView(R.id.rl_userInfo)
    public RelativeLayout rl_userInfo;
    /**
     * Rebuilt on every showCallPhoneDialog call; the dialog's click handlers dismiss whatever this
     * field holds at the moment of the click.
     */
    public ContentDialog callPhoneDialog;

    @BindView(R.id.tv_mine_message)
    public TextView tvMineMessage;
    @BindView(R.id.tv_mine_colloct)
    public TextView tvMineColloct;
    @BindView(R.id.tv_loginout)
    public SuperShapeTextView tvLoginout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initStyle() {}

    @Override
    public void initContent() {
    }

    /**
     * A view reaches the switch only if its id is listed here, and a listed id with no matching
     * case does nothing.
     */
    @OnClick({R.id.img_next, R.id.tv_follow, R.id.ll_follow, R.id.tv_elv, R.id.ll_elv, R.id.tv_zan,
            R.id.ll_zan, R.id.tv_mine_colloct, R.id.tv_mine_browsingHistory, R.id.tv_mine_message,
            R.id.tv_mine_note, R.id.tv_loginout, R.id.tv_service, R.id.tv_feedback, R.id.tv_set,
            R.id.rl_personal, R.id.tv_toLogin})
    public void onViewClicked(View view) {
        // Login-gated targets open their screen only when AppContext reports a login and otherwise
        // go to openLoginDialog. tv_set and tv_service need no login, and tv_loginout does nothing
        // while logged out.
        switch (view.getId()) {
            case R.id.img_next:
            case R.id.rl_personal:
                // 点击头像：如果已登录，跳转到个人信息界面；如果未登录，打开登录弹框
                if (!AppContext.getInstance().isLoggedIn()) {
                    openLoginDialog();
                } else {
                    // 已登录：跳转到个人信息界面
                    ActivityNavigator.openActivity(activity, PersonalInfoationActivity.class);
                }
                break;
            case R.id.tv_toLogin:
                // 打开登录弹框
                openLoginDialog();
                break;
            case R.id.tv_mine_browsingHistory:
                // 浏览史：只有登录过的才过去，没有登录过打开登录框
                if (!AppContext.getInstance().isLoggedIn()) {
                    openLoginDialog();
                } else {
                    // 已登录：跳转到浏览史界面
                    ActivityNavigator.openActivity(activity, BrowsHistoryActivity.class);
                }
                break;
            case R.id.tv_mine_colloct:
                // 我的收藏：只有登录过的才过去，没有登录过打开登录框
                if (!AppContext.getInstance().isLoggedIn()) {
                    openLoginDialog();
                } else {
                    // 已登录：跳转到我的收藏界面
                    ActivityNavigator.openActivity(activity, CollectActivity.class);
                }
                break;
            case R.id.tv_loginout:
                // The logout popup is built from the fragment's activity and context and is shown
                // only for a logged-in user.
                if(AppContext.getInstance().isLoggedIn()){
                    new XPopup.Builder(getActivity())
                            .asCustom(new LoginOutPopup(getContext(), new LoginOutPopup.LogoutListener() {
                                @Override
                                public void onConfirm() {
                                }
                            })).show();
                }
                break;

            case R.id.tv_feedback:
                // 意见反馈：只有登录过的才过去，没有登录过打开登录框
                if (!AppContext.getInstance().isLoggedIn()) {
                    openLoginDialog();
                } else {
                    // The feedback entry opens ComplainActivity.
                    ActivityNavigator.openActivity(activity, ComplainActivity.class);
                }
                break;
            case R.id.tv_set:
                ActivityNavigator.openActivity(activity, SetActivity.class);
                break;
            case R.id.tv_mine_message:
                // 我的留言：只有登录过的才过去，没有登录过打开登录框
                if (!AppContext.getInstance().isLoggedIn()) {
                    openLoginDialog();
                } else {
                    ActivityNavigator.openActivity(activity, MyNoteActivity.class);
                }
                break;
            case R.id.tv_service:
                // The phone dialog appears only after this request answers, whether the answer is
                // a success or a failure.
                requestServicePhone();
                break;
            case R.id.tv_mine_note:
                // 只有登录过的才过去，没有登录过打开登录框
                if (!AppContext.getInstance().isLoggedIn()) {
                    openLoginDialog();
                } else {
                    // tv_mine_note opens MyFollowActivity.
                    ActivityNavigator.openActivity(activity, MyFollowActivity.class);
                }
                break;
        }
    }

    /**
     * 打开登录弹框
     * 使用 LoginHelper 统一管理登录逻辑，拿到授权码后调用登录接口
     */
    public final void openLoginDialog() {
        // LoginHelper is a shared instance: each call attaches it to this activity and gives it a
        // new callback, and the auth code that callback later receives is passed to loginWithCode.
        LoginHelper loginHelper = LoginHelper.getInstance();
        loginHelper.attach((FragmentActivity) activity);
        loginHelper.setCallback(new LoginHelper.LoginCallback() {
            @Override
            public void onResult(String authCode) {
                // 调用登录接口
                loginWithCode(authCode);
            }
        });
    }

    /**
     * 使用授权码登录
     */
    public final void loginWithCode(String authCode) {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if(destroyed)return;
                if(HttpResultChecker.isSuccess(response)){
                    // The token is read from the response data and saved first; the profile
                    // request and then the login event follow, in that order.
                    String token = JsonHelper.getString(response.data, "JEECMS-Auth-Token");
                    // 保存 Token
                    AppContext.getInstance().getSettings().setToken(token);
                    fetchUserInfo();
                    // 发送登录成功事件
                    EventBus.getDefault().post(new EventMessage(PageType.登录成功_刷新文旅号));
                }
            }
        }).loginByAliyun(authCode);

    }

    /**
     * 显示拨打电话的弹窗
     *
     * @param phoneNumber 要显示的电话号码
     */
    public final void showCallPhoneDialog(String phoneNumber) {
        // A new bottom dialog with the fade animation is built and shown on every call, and the
        // phone view and cancel button are looked up in its content view afterwards.
        callPhoneDialog = new ContentDialog(activity, R.style.BottomScheme, R.layout.layout_callphone);
        callPhoneDialog.setAnimationRes(R.style.AnimationBottomFade);
        callPhoneDialog.showDialog(true);

        // 查找电话显示的 TextView 元素
        TextView phoneView = (TextView) callPhoneDialog.getContentView().findViewById(R.id.tv_phoneNumber);
        phoneView.setText(phoneNumber);

        // 点击电话号码时，直接拨号
        phoneView.setOnClickListener(view -> {
            // Dials whatever text the view holds at the moment of the tap, then closes the dialog.
            CallUtils.callPhone(activity, phoneView.getText().toString());
            callPhoneDialog.dismiss();  // 关闭弹窗
        });

        // 取消按钮，点击后关闭弹窗
        callPhoneDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            callPhoneDialog.dismiss();  // 关闭弹窗
        });
    }

    public final void requestServicePhone() {
        // 请求接口获取电话号码，接口失败时使用默认号码
        final String DEFAULT_PHONE_NUMBER = "01055501234";
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // 判断页面是否已关闭
                if (destroyed) return;
                if (HttpResultChecker.isSuccess(response)) {
                    String phoneNumber = JsonHelper.getStringOrDefault(response.data,
                            "data", DEFAULT_PHONE_NUMBER);

                    LogUtils.logWithTag("客服电话=", phoneNumber);
                    if (StringUtils.isNotEmpty(phoneNumber)) {
                        showCallPhoneDialog(phoneNumber);
                    } else {
                        // 服务器没返回，使用默认电话号码
                        showCallPhoneDialog(DEFAULT_PHONE_NUMBER);
                    }
                } else {
                    // 接口失败，使用默认电话号码
                    showCallPhoneDialog(DEFAULT_PHONE_NUMBER);
                }
            }
        }).fetchServicePhone();
    }

    /**
     * 获取用户信息
     */
    public final void fetchUserInfo() {
        new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if(destroyed)return;
                if(HttpResultChecker.isSuccess(response)){
                    // If parsing gives null, showUserInfo returns without touching any view.
                    UserBean userInfo = JsonHelper.fromJsonObject(response.data, UserBean.class);
                    showUserInfo(userInfo);
                }
            }
        }).fetchUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据登录状态刷新页面
        if (AppContext.getInstance().isLoggedIn()) {
            // When logged in, the profile block is shown and refreshed from the server, and the
            // views keep their previous values until the response arrives.
            rl_userInfo.setVisibility(View.VISIBLE);
            tv_toLogin.setVisibility(View.GONE);
            // 刷新用户信息
            fetchUserInfo();
        } else {
            rl_userInfo.setVisibility(View.GONE);
            tv_toLogin.setVisibility(View.VISIBLE);
            // When logged out, the counters show "-" and the avatar falls back to the default
            // image because an empty url is passed.
            tvFollow.setText("-");
            tvElv.setText("-");
            tvZan.setText("-");
            // 加载默认头像
            ImageLoader.loadImage(activity, imgHead, "", R.mipmap.ic_defaul_userhead);

        }
    }
    /**
     * 显示用户信息
     * 
     * @param user 用户对象，为 null 时不做处理
     */
    public final void showUserInfo(UserBean user) {
        // 如果服务器返回数据为空，直接返回
        if (user == null)
            return;
        // Visibility is switched here as well, so a profile that arrives through loginWithCode
        // updates the page without waiting for onResume.
        rl_userInfo.setVisibility(View.VISIBLE);
        tv_toLogin.setVisibility(View.GONE);
        // The user is saved to settings before any view is filled.
        AppContext.getInstance().getSettings().saveUserInfo(user);
        ImageLoader.loadImage(activity, imgHead, user.getCulturalAvatar(), R.mipmap.ic_defaul_userhead);
        tvUserName.setText(StringUtils.emptyIfNull(user.getCulturalName()));
        // The phone number is masked with maskIdCard and prefixed with "/ ".
        tvUserPhone.setText("/ " + StringUtils.maskIdCard(user.getTelPhone()));
        tvFollow.setText(StringUtils.isNotEmpty("" + user.getUserFocusCount()) ? user.getUserFocusCount() : "0");
        tvElv.setText(StringUtils.isNotEmpty("" + user.getUserCommentCount()) ? user.getUserCommentCount() : "0");
        tvZan.setText(StringUtils.isNotEmpty("" + user.getUserLikeCount()) ? user.getUserLikeCount() : "0");
        // tvUserUseDays shows the signature, or a fixed placeholder sentence when the signature is
        // empty.
        tvUserUseDays.setText(StringUtils.isNotEmpty(user.getCulturalSignature()) ? user.getCulturalSignature() : "这个人很懒，什么都没有留下...");
    }
}
