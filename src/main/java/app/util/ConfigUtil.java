/*
 * Exposes AppConfig.DEBUG, read on every call, as the one global switch.
 */
package app.util;

import app.config.AppConfig;

/**
 * 全局开关
 */
public class ConfigUtil {

    public static boolean isEnabled() {
        return AppConfig.DEBUG;
    }
}
