/*
 * Application subclass that sets up process-wide services at startup and offers app-wide helpers
 * for login state, installed-app checks and version comparison. A static initializer registers the
 * default pull-to-refresh header and footer factories before any layout is built. onCreate then
 * publishes the singleton, starts activity tracking, and initializes image loading, HTTP result
 * checking, analytics, fonts, the video player and the network receiver. Crash reporting and share
 * setup run only once the stored settings show the privacy agreement accepted. Login state is the
 * presence of a non-empty token in the lazily created AppSettings.
 */
package com.dorvatia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.dorvatia.enums.ApIType;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import function.BaseAppContext;
import function.base.fragment.MyFootView;
import function.base.fragment.MyHeaderView;

import java.lang.reflect.Field;
import java.util.List;

import app.config.AppConfig;
import config.AppSettings;

import support.ActivityNavigator;
import app.support.FontHelper;

import image.ImageLoader;

import io.reactivex.plugins.RxJavaPlugins;

import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.LogUtils;

import app.api.ApiUrls;

import function.net.NetStateReceiver;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AppContext extends BaseAppContext {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    public static AppContext instance;
    public AppSettings settings;

    static {
        // 全局默认的下拉刷新头和上拉加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Created on first use rather than in onCreate, so isLoggedIn, the logout helpers and
     * initUmeng all share one settings object.
     */
    public AppSettings getSettings() {
        if (settings == null) {
            settings = new AppSettings(this);
        }
        return settings;
    }

    public void initCrashReport() {
        CrashReport.initCrashReport(this);
        CrashReport.setAppVersion(this, DeviceUtils.getVersionName(this));

        // Only the 正式 environment reports to the production Bugly id; every other ApIType value
        // uses the test id.
        String buglyAppId = ApiUrls.env == ApIType.正式 ? AppConfig.BUGLY_PROD_ID : AppConfig.BUGLY_TEST_ID;
        Bugly.init(getApplicationContext(), buglyAppId, false);

        Beta.init(this, true); // 初始化自动更新
        // Makes the upgrade module inflate this app's layout for its upgrade prompt instead of its
        // built-in one.
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Bugly.setIsDevelopmentDevice(this, false); // 是否是测试设备
    }

    public static void printError(Throwable err) throws Exception {
        err.printStackTrace();
    }

    /**
     * Called through the static initializer for each SmartRefreshLayout that has no header of its
     * own; it also sets the layout's primary colors to a transparent background with a 666 grey
     * accent.
     */
    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.transparent, R.color.color_666);
        return new MyHeaderView(context, null, 0);
    }

    /**
     * Footer counterpart of createRefreshHeader, used for every layout without its own footer; it
     * leaves the layout's colors unchanged.
     */
    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new MyFootView(context, null, 0);
    }

    public final void initErrorHandler() {
        // Routes errors RxJava cannot deliver, such as those arriving after disposal, to
        // printError, which only prints the stack trace; with no handler set, RxJava rethrows such
        // errors on the thread and the process can crash.
        RxJavaPlugins.setErrorHandler(AppContext::printError);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything started below can already reach the application through
        // getInstance().
        instance = this;
        registerActivityCallbacks();
        ImageLoader.init(this);
        HttpResultChecker.getInstance().init(this);
        MultiDex.install(this);
        // initUmeng reads the privacy flag through getSettings, so crash reporting and sharing
        // start here only if the user agreed on an earlier run.
        initUmeng();
        initTypeface();
        initVideoPlayer();
        // 网络切换广播：通知各页面（BaseActivity、BaseVideoActivity）加在 NetStateReceiver 上的监听
        NetStateReceiver.register(this);
    }

    public final void initVideoPlayer() {
        // Global config for every VideoView: logging off, the platform MediaPlayer as decoder, and
        // no playback over mobile data by default.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false) //调试的时候请打开日志，方便排错
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setPlayOnMobileNetwork(false)//移动网络播放
                .build()
        );
    }

    public final void initTypeface() {
        FontHelper.init(this);
        // createFromAsset throws if the asset is missing, and that exception is not caught here,
        // so it would abort onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "HarmonyOS_Sans_SC_Regular.ttf"); //通过字体文件拿到Typeface
        try {
            // Reflection overwrites the static Typeface.MONOSPACE, so any view asking for the
            // monospace family draws with the asset font; if the field is missing or inaccessible,
            // the stack trace is printed and the system font stays.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface); //改为自定义字体
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-initialization always runs, but full analytics, share and crash setup waits for
     * isAgreedPrivacy; onCreate calls this once, so agreeing later only takes effect when
     * initShareConfig and initCrashReport are called again.
     */
    public final void initUmeng() {
        //预初始化
        UMConfigure.preInit(getApplicationContext(), AppConfig.UMENG_APP_KEY, "Umeng");
        //正式开启友盟统计
        if (getSettings().isAgreedPrivacy()) {
            //初始化统计分析SDK
            initShareConfig();
            // 初始化崩溃统计
            initCrashReport();
        }
    }


    /**
     * Completes analytics init and registers keys and a FileProvider authority for each share
     * platform; all three platforms reuse the same authority, so shared files go through one
     * provider.
     */
    public void initShareConfig() {
        //初始化 SDK
        UMConfigure.init(this, AppConfig.UMENG_APP_KEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信设置
        PlatformConfig.setWeixin(AppConfig.WECHAT_APP_ID, AppConfig.WECHAT_SECRET);
        PlatformConfig.setWXFileProvider("com.peopletripapp.fileprovider");
        //QQ设置
        PlatformConfig.setQQZone(AppConfig.QQ_APP_ID, AppConfig.QQ_APP_KEY);
        PlatformConfig.setQQFileProvider("com.peopletripapp.fileprovider");
        //微博设置
        PlatformConfig.setSinaWeibo(AppConfig.WEIBO_APP_KEY, AppConfig.WEIBO_SECRET, AppConfig.WEIBO_REDIRECT_URL);
        PlatformConfig.setSinaFileProvider("com.peopletripapp.fileprovider");//针对 7.0 以上 的文件共享
        // 告知QQ SDK已获得用户授权
        Tencent.setIsPermissionGranted(true);
    }

    /**
     * Scans every installed package for an exact name match; on a miss it also shows a toast, so
     * callers get user feedback without a message of their own. On newer Android versions only
     * packages the manifest declares visible are listed.
     */
    public boolean isQQInstalled() {
        List<PackageInfo> packageInfos = this.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) return true;
            }
        }
        ToastUtils.showToast("您没有安装QQ");
        return false;
    }

    /**
     * Same scan and toast as isQQInstalled, matched against the other client's package name.
     */
    public boolean isWeChatInstalled() {
        List<PackageInfo> packageInfos = this.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) return true;
            }
        }
        ToastUtils.showToast("您没有安装微信");
        return false;
    }

    public boolean hasNewVersion() {
        // True only when the installed version code exceeds the saved one, e.g. installed 12
        // against saved 11; an equal or lower code gives false.
        return DeviceUtils.getVersionCode(this) > getSettings().getSavedVersionCode();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Keeps ActivityStack in step with the lifecycle, adding on create and removing on destroy, so
     * it holds the activities created since onCreate and not yet destroyed; the other callbacks do
     * nothing.
     */
    public final void registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().addActivity(activity);
                LogUtils.logWithTag("registerActivity", "添加" + activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.logWithTag("registerActivity", "移除" + activity.getLocalClassName());
                ActivityStack.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty stored token; null and empty both count as logged out.
        return !TextUtils.isEmpty(getSettings().getToken());
    }

    /**
     * Clears the token so isLoggedIn turns false, shows the message only if it is non-empty, then
     * opens the login screen from the application context.
     */
    public void logoutWithMessage(String message) {
        getSettings().setToken("");
        if (StringUtils.isNotEmpty(message)) ToastUtils.showToast(message);
        ActivityNavigator.start(this, LoginActivity.class);
    }

    /**
     * Same as logoutWithMessage without opening the login screen, leaving navigation to the
     * caller.
     */
    public void clearSessionWithMessage(String message) {
        getSettings().setToken("");
        if (StringUtils.isNotEmpty(message)) ToastUtils.showToast(message);
    }
}
