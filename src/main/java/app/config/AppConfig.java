package app.config;

/**
 * app配置
 */
public final class AppConfig {

    /**
     * This is a compile-time constant, so blocks guarded by DEBUG are left out of the build while
     * it is false.
     */
    public static final boolean DEBUG = false;
    public static final String APP_ID = "com.share";
    public static final String BUILD_TYPE = "release";

}
