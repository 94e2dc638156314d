/*
 * Splash screen that fades in a launch image while four requests run: launcher tab menu, opening
 * banner, channel list and news-flash flag. Their results go into settings or into the bannerUrl
 * and linkUrl fields. When the 2.5 s fade ends, the screen routes on: without privacy agreement to
 * PrivacyPopup; with agreement and a new version to GuideActivity; otherwise to WelcomeActivity
 * with the banner and link if a banner URL arrived, else to MainActivity. bannerUrl is read only
 * at fade end, so a banner arriving later is not used.
 */
package com.dorvatia.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.pop.PrivacyPopup;

import app.statusbar.StatusBarCompat;

import function.base.activity.BaseActivity;
import function.enums.PageType;

import listener.SimpleAnimationListener;
import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import support.ActivityNavigator;

import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;

import app.api.UserApi;
import app.api.ContentApi;

import com.lxj.xpopup.XPopup;

/**
 * 启动界面
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.img_launcher)
    public ImageView imgLauncher;

    /**
     * Empty defaults mean no banner when the request fails or has not returned by the end of the
     * fade.
     */
    public String bannerUrl = "";
    public String linkUrl = "";

    public final void requestBanner() {
        UserApi api = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // This guard and the one in requestChannels stop writes after destruction; the
                // news-flash and tab callbacks have no such check.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    bannerUrl = JsonHelper.getString(response.data, "bannerUrl");
                    linkUrl = JsonHelper.getString(response.data, "linkUrl");
                }
            }
        });
        api.fetchOpenBanner();
    }

    public final void requestNewsFlashFlag() {

        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                // A non-empty "content" array turns the news-flash flag on, and an empty or missing
                // one turns it off. A failed request leaves the stored flag unchanged.
                if (HttpResultChecker.isSuccess(response)) {
                    JSONArray jsonArray = JsonHelper.getJsonArray(response.data, "content", null);
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        AppContext.getInstance().getSettings().setNewsFlashEnabled(true);
                    } else {
                        AppContext.getInstance().getSettings().setNewsFlashEnabled(false);
                    }

                }
            }
        });
        contentApi.fetchFlashNews();
    }

    /**
     * Same request and caching as GuideActivity.loadChannels, started early here.
     */
    public final void requestChannels() {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(response)) {
                    JSONObject jsonObject = response.data;
                    if (StringUtils.isNotEmpty(jsonObject.toString())) {
                        AppContext.getInstance().getSettings().saveChannelsJson(jsonObject.toString());
                    }
                }
            }
        });

        if (AppContext.getInstance().isLoggedIn()) {
            contentApi.fetchUserChannels();

        } else {
            contentApi.fetchChannelsByParent(0, 0, PageType.观看.getValue());
        }
    }

    /**
     * 获取启动页底部菜单列表
     */
    public final void requestLauncherTab() {
        UserApi userApi = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse response) {
                if (HttpResultChecker.isSuccess(response)) {
                    // The whole data object is stored as a string, with no check for emptiness.
                    String menuListJson = response.data.toString();
                    AppContext.getInstance().getSettings().saveLauncherTab(menuListJson);
                    LogUtils.logWithTag("launcher_tab", menuListJson);
                }
            }
        });
        userApi.fetchMenuList();
    }

    public final void playLaunchAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2500);
        // Keeps the image fully opaque after the fade instead of snapping back to its start state.
        animation.setFillAfter(true);
        imgLauncher.startAnimation(animation);

        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (AppContext.getInstance().getSettings().isAgreedPrivacy()) {
                    // A new version routes to the guide even when a banner URL is present.
                    if (AppContext.getInstance().hasNewVersion()) {
                        finish();
                        ActivityNavigator.start(activity, GuideActivity.class);

                    } else {
                        if (StringUtils.isNotEmpty(bannerUrl)) {
                            ActivityNavigator.startWithExtras(activity, WelcomeActivity.class, bannerUrl, linkUrl);

                        } else {
                            ActivityNavigator.start(activity, MainActivity.class);
                        }
                        finish();
                    }
                } else {
                    // Back cannot close the privacy popup, so the user must pick agree or refuse.
                    new XPopup.Builder(activity).dismissOnBackPressed(false).asCustom(new PrivacyPopup(activity, new PrivacyPopup.PrivacyListener() {
                        @Override
                        public void onAgree() {
                            // Share and crash-report setup run only after the user agrees here.
                            AppContext.getInstance().initShareConfig();
                            AppContext.getInstance().initCrashReport();

                            finish();
                            ActivityNavigator.start(activity, GuideActivity.class);
                        }

                        @Override
                        public void onRefuse() {
                            finish();
                        }
                    })).show();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initView() {
        playLaunchAnimation();
    }

    @Override
    public void initData() {
        // The four requests are started one after another, and the routing in playLaunchAnimation
        // does not wait for any of them.
        requestLauncherTab(); // 获取底部菜单列表
        requestBanner(); // 启动广告开屏接口
        requestChannels(); // 获取频道列表
        requestNewsFlashFlag(); //核实是否显示快讯
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

}
