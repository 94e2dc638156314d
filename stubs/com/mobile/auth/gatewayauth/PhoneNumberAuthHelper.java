/** Stand-in for Aliyun's PhoneNumberAuthHelper (not served): keeps the auth page's settings; no operator is reachable here, so it never opens the one-tap page or signs anyone in. */
package com.mobile.auth.gatewayauth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    public final List<AuthRegisterXmlConfig> registerXmls = new ArrayList<>();
    public AuthUIConfig authUIConfig;

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        registerXmls.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        registerXmls.clear();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    /** The one-tap page is never opened by this stand-in, so there is nothing to close. */
    public void quitLoginPage() {
    }
}
