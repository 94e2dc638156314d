/** Stand-in for Umeng's UMShareAPI (not served): no platform client app is here, so none counts as installed, a sign-in answers with an error, and a share is recorded and answered with an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {
    /** The action code handed to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareConfig shareConfig = new UMShareConfig();
    /** Every share asked for, oldest first. */
    public final List<Share> shares = new ArrayList<>();

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    /** Signing in needs the platform's client app, which is not here: the listener gets onError. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " client app is not installed"));
    }

    /** Records what would be shared; with no client app to hand it to, the listener gets onError. */
    public void share(Activity activity, SHARE_MEDIA platform, String url, String title, String content, String imageUrl, UMShareListener listener) {
        shares.add(new Share(platform, url, title, content, imageUrl));
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException(platform + " client app is not installed"));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** No platform activity is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /** One share that was asked for. */
    public static class Share {
        public final SHARE_MEDIA platform;
        public final String url, title, content, imageUrl;

        Share(SHARE_MEDIA platform, String url, String title, String content, String imageUrl) {
            this.platform = platform;
            this.url = url;
            this.title = title;
            this.content = content;
            this.imageUrl = imageUrl;
        }
    }
}
