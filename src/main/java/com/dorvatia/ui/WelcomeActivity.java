/*
 * Runs the splash screen. onCreate goes full screen, finishes at once when a launcher intent
 * arrives while the app already has a task, and hooks the countdown so that finishing it calls
 * goToMain. initData starts the countdown and shows a banner taken from intent extras. showBanner
 * attaches BannerClickListener, which pauses the countdown while the ad popup is open;
 * BannerPopCallback resumes it on cancel, and onResume resumes it on return. requestLaunchBanner
 * and requestChannels load the banner and channel list over the network, and both callbacks do
 * nothing once isDestroyed is set.
 */
package com.dorvatia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.api.ContentApi;
import app.api.UserApi;
import callback.ResultCallback;
import image.ImageLoader;
import app.statusbar.StatusBarCompat;
import support.ActivityNavigator;
import app.util.JsonHelper;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import butterknife.BindView;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.widget.WebViewActivity;

import function.base.activity.BaseActivity;
import function.enums.PageType;
import function.widget.CircleCountDownView;

import org.json.JSONObject;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Assigned by WelcomeActivity_ViewBinding. BannerClickListener and BannerPopCallback pause and
     * resume it through this public field.
     */
    @BindView(R.id.countDownView)
    public CircleCountDownView countDownView;
    @BindView(R.id.img_launch)
    public ImageView img_launch;

    /**
     * 加载静态开屏广告
     */
    public final void requestLaunchBanner() {
        UserApi userApi = new UserApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // The response can arrive after the splash has already moved on and been
                // destroyed.
                if (isDestroyed) {
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    // The countdown starts only on a successful response, together with showing
                    // the returned banner.
                    countDownView.startCountdown();
                    String bannerUrl = JsonHelper.getString(result.data, "bannerUrl");
                    String linkUrl = JsonHelper.getString(result.data, "linkUrl");
                    showBanner(bannerUrl, linkUrl);
                }
            }
        });
        userApi.fetchOpenBanner();
    }

    public final void requestChannels() {
        ContentApi contentApi = new ContentApi(activity, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if (isDestroyed) {
                    return;
                }
                // The channel JSON is saved to settings only on success; a failed request leaves
                // any earlier saved value in place.
                if (HttpResultChecker.isSuccess(result)) {
                    JSONObject jsonObject = result.data;
                    if (StringUtils.isNotEmpty(jsonObject.toString())) {
                        AppContext.getInstance().getSettings().saveChannelsJson(jsonObject.toString());
                    }
                }
            }
        });
        // Logged-in users get their own channel list. Others get channels by parent, with both
        // numeric arguments 0 and the watch page type.
        if (AppContext.getInstance().isLoggedIn()) {
            contentApi.fetchUserChannels();
        } else {
            contentApi.fetchChannelsByParent(0, 0, PageType.观看.getValue());
        }
    }

    public void openUrlInBrowser(String typeUrl) {
        Uri uri = Uri.parse(typeUrl);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        // resolveActivity returns null when no installed app handles a VIEW intent for this URI.
        // In that case the user sees a toast and startActivity, which would throw
        // ActivityNotFoundException, is never called.
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.resolveActivity(getPackageManager());
            startActivity(intent);
        } else {
            ToastUtils.showToast("请下载浏览器");
        }
    }

    public final void showBanner(String bannerUrl, String linkUrl) {
        ImageLoader.load(activity, img_launch, bannerUrl);
        // Each call replaces the banner's click listener with one for the new linkUrl.
        img_launch.setOnClickListener(new BannerClickListener(this, linkUrl));
        // Replaces the listener onCreate set with one that behaves the same way.
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag("-------------------->", "setOnClickListener");
                countDownView.cancelAnimation();
            }
        });
    }


    public final void openWebHome() {
        String url = "";
        url = "https://portal.example:23018/home";
        WebViewActivity.start(activity, "", url, false);
    }

    /**
     * 进入主页
     */
    public final void goToMain() {
        //跳转主页
        ActivityNavigator.startActivity(activity, MainActivity.class);
        // Finishing the splash keeps the back key in MainActivity from returning here.
        finish();
    }

    @Override
    public void initData() {


        // The banner image URL and link come from the "keyword1" and "keyword2" extras of the
        // launching intent. They are null when the extras are absent.
        countDownView.startCountdown();
        String bannerUrl = getIntent().getStringExtra("keyword1");
        String linkUrl = getIntent().getStringExtra("keyword2");
        showBanner(bannerUrl, linkUrl);

    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initParams() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void initView() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the banner fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Intent intent = getIntent();
        // 不是任务栈根且由桌面图标启动时，直接结束
        if (!isTaskRoot() && intent != null) {
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        /****倒计时监听*****/
        countDownView.setAddCountDownListener(new CircleCountDownView.CountdownListener() {
            @Override
            public void onCountdownPause() {

            }

            @Override
            public void onCountdownResume() {

            }

            @Override
            public void onCountdownFinish() {
                // Guards against navigating from a splash that is already being torn down.
                if (isDestroyed) {
                    return;
                }
                LogUtils.logWithTag("-------------------->", "countDownFinished");
                goToMain();
            }
        });

        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag("-------------------->", "setOnClickListener");
                countDownView.cancelAnimation();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the countdown when the user comes back, for example after the popup's confirm
        // opened linkUrl elsewhere.
        if (countDownView != null) {
            countDownView.setResume();
        }
    }

}
