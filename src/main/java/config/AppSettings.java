/*
 * Wraps one private SharedPreferences file named NAME with typed getters and setters, one key per
 * setting. Every write goes through apply, which stores the value in memory at once and saves it
 * to disk asynchronously. The user is kept as Gson JSON, while channel and tab settings are kept
 * as raw JSON strings that callers parse.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvatia.model.UserBean;
import com.google.gson.Gson;

import app.util.DeviceUtils;

/**
 * 本地设置：登录令牌、隐私协议、引导页版本、用户信息、频道与底部菜单配置。
 */
public class AppSettings {

    /**
     * Renaming the file or any key loses values already saved under the old name.
     */
    public static final String NAME = "app_settings";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String KEY_USER = "user";
    public static final String KEY_CHANNELS = "channels_json";
    public static final String KEY_TABS = "tabs_json";
    public static final String KEY_NEWS_FLASH = "news_flash";

    public Context context;
    public SharedPreferences preferences;

    public AppSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns "" rather than null when no token is stored.
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean isAgreedPrivacy() {
        return preferences.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        preferences.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }

    /**
     * 看过引导页时的版本号，没看过为 0
     */
    public int getSavedVersionCode() {
        return preferences.getInt(KEY_VERSION_CODE, 0);
    }

    /**
     * 记下当前版本号，同一版本不再显示引导页
     */
    public void setGuideFinished() {
        // Stores the running version, so a check against getSavedVersionCode matches until the
        // version code changes.
        preferences.edit().putInt(KEY_VERSION_CODE, DeviceUtils.getVersionCode(context)).apply();
    }

    /**
     * 保存的用户信息，没有时是空的 UserBean
     */
    public UserBean getUserBean() {
        // The "{}" default parses to a UserBean with default fields. Gson returns null for an
        // empty string or "null", which the guard turns into an empty bean.
        UserBean bean = new Gson().fromJson(preferences.getString(KEY_USER, "{}"), UserBean.class);
        return bean == null ? new UserBean() : bean;
    }

    public void saveUserInfo(UserBean userBean) {
        // Saving null writes "null", which getUserBean later reads back as an empty UserBean.
        preferences.edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
    }

    public String getChannelsJson() {
        return preferences.getString(KEY_CHANNELS, "");
    }

    public void saveChannelsJson(String json) {
        preferences.edit().putString(KEY_CHANNELS, json).apply();
    }

    /**
     * 底部（bottom）和顶部（top）菜单配置
     */
    public String getTabsJson() {
        return preferences.getString(KEY_TABS, "");
    }

    public void saveLauncherTab(String json) {
        // Writes the same key that getTabsJson reads.
        preferences.edit().putString(KEY_TABS, json).apply();
    }

    public boolean isNewsFlashEnabled() {
        // Off until it is enabled explicitly.
        return preferences.getBoolean(KEY_NEWS_FLASH, false);
    }

    public void setNewsFlashEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NEWS_FLASH, enabled).apply();
    }
}
