/*
 * Wraps sharing for one Activity. The two platform overloads go straight to Umeng's share call
 * with the given listener. The ShareInfo overload only shows a SharePop bottom sheet through
 * XPopup and leaves the chosen action to the SharePop listener.
 */
package app.support;

import android.app.Activity;

import com.dorvatia.model.ShareInfo;
import com.dorvatia.pop.SharePop;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享：把链接或图片分享到平台，或者弹出分享面板
 */
public class ShareHelper {

    public Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享网页链接，imageUrl 是缩略图
     */
    public void share(SHARE_MEDIA platform, String imageUrl, String url, String title, String content, UMShareListener listener) {
        UMShareAPI.get(activity).share(activity, platform, url, title, content, imageUrl, listener);
    }

    /**
     * 只分享图片
     */
    public void share(SHARE_MEDIA platform, String imageUrl, String title, String content, UMShareListener listener) {
        // Makes the same call as the link overload but with an empty url, so only the title, the
        // content and the image reach the platform.
        UMShareAPI.get(activity).share(activity, platform, "", title, content, imageUrl, listener);
    }

    /**
     * 弹出底部分享面板；showPoster 为 true 时面板里有“生成海报”
     */
    public void share(ShareInfo shareInfo, SharePop.OnShareActionListener listener, boolean showPoster) {
        new XPopup.Builder(activity).asCustom(new SharePop(activity, shareInfo, listener, showPoster)).show();
    }
}
