/*
 * Compile-time constants for the build: a debug switch, the application id, the build type, and
 * the ids, keys, secrets and redirect URL that third-party SDK integrations register with.
 */
package app.config;

/**
 * app配置
 */
public final class AppConfig {

    /**
     * Being static final, references to it are inlined at compile time, so changing it needs a
     * rebuild of every caller.
     */
    public static final boolean DEBUG = false;
    public static final String APP_ID = "com.share";
    public static final String BUILD_TYPE = "release";

    // 第三方平台的应用标识；这里是占位值，正式包里换成各平台登记的值
    public static final String BUGLY_PROD_ID = "bugly-prod-id";
    public static final String BUGLY_TEST_ID = "bugly-test-id";
    public static final String UMENG_APP_KEY = "umeng-app-key";
    public static final String WECHAT_APP_ID = "wechat-app-id";
    public static final String WECHAT_SECRET = "wechat-secret";
    public static final String QQ_APP_ID = "qq-app-id";
    public static final String QQ_APP_KEY = "qq-app-key";
    public static final String WEIBO_APP_KEY = "weibo-app-key";
    public static final String WEIBO_SECRET = "weibo-secret";
    public static final String WEIBO_REDIRECT_URL = "https://www.newsapp.example/weibo/callback";

}
