package app.util;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView 工具类
 *  注意: WebView调用时都是在UI线程，所以这里无需注意线程安全问题
 *
 */
public final class WebViewUtils {

    /**
     * 销毁webview,防止内存泄漏
     *
     * @param webView 要销毁的webview
     */
    public static void destroyWebView(WebView webView) {
        // The WebView must have a parent ViewGroup. It is detached before destroy(), since
        // destroy() expects a WebView no longer in the view hierarchy.
        ViewGroup root = (ViewGroup) webView.getParent();
        root.removeView(webView);

        webView.clearHistory();
        webView.stopLoading();
        // The blank page replaces the current content before the clients are cleared and the view
        // is destroyed.
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 让webview暂停活动
     * 
     * @param webView 要暂停的webview
     */
    public static void pauseWebView(WebView webView) {
        // pauseTimers is process-wide and affects every WebView in the app, not just this one.
        webView.onPause();// 暂停网页中正在播放的视频
        webView.pauseTimers();// 暂停整个 WebView 所有布局、解析、JS。

    }

    /**
     * 让webview激活活动
     * 
     * @param webView 要激活的webview
     */
    public static void resumeWebView(WebView webView) {
        // resumeTimers is also process-wide, so it restarts timers for every WebView.
        webView.onResume();// 恢复网页中的播放
        webView.resumeTimers();// 恢复整个 WebView 的布局、解析、JS。

    }

}
