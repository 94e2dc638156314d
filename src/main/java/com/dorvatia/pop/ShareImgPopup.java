/*
 * Shows a poster preview with share and save buttons and gets the poster image URL from a local
 * HTML page loaded in a transparent WebView. initWebView() loads the asset page with posterId,
 * shows a loading dialog and schedules injectTask to call the page's putPostersUrl() after 6000
 * ms. When the page calls jsMethod() through the bridge, the URL is stored in imageUrl. A message
 * is then posted to messageHandler, which closes the loading dialog and loads either the poster or
 * a fallback image. The share and save buttons do nothing until imageUrl is non-empty. dismiss()
 * cancels the pending injection and any queued messages.
 */
package com.dorvatia.pop;

import image.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import app.api.ApiUrls;
import app.support.ShareHelper;
import app.support.ShareResultListener;
import app.util.DialogUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import function.widget.webview.SimpleWebView;

public class ShareImgPopup extends CenterPopupView implements View.OnClickListener {
    public ShareListener listener = null;
    public RoundedImageView bgImage;
    public String posterId = "0";
    public SimpleWebView webView;
    public Context context = null;

    public String imageUrl = "";

    /**
     * These are the message codes handled by messageHandler: saveMsg loads the poster and
     * shareFailMsg loads the fallback image.
     */
    public final int saveMsg = 1;
    public final int shareFailMsg = 2;
    public Dialog loadingDialog = null;
    public Handler timeoutHandler = new Handler();
    public Runnable injectTask = new Runnable() {
        @Override
        public void run() {
            webView.loadUrl("javascript:putPostersUrl()");
        }
    };
    /**
     * Created with no explicit looper, so it runs on the thread that constructs the popup. The
     * loading dialog is closed for both outcomes before the image is chosen.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (msg.what == saveMsg) {
                ImageLoader.load(getContext(), bgImage, imageUrl + ApiUrls.getImageQualitySuffix());
            }
            if (msg.what == shareFailMsg) {
                ImageLoader.loadResource(context, bgImage, R.mipmap.ic_defaul_249);
            }
        }
    };

    public interface ShareListener {
        void onSaveImage(String url);
    }

    public ShareImgPopup(@NonNull Context context, String posterId, ShareListener listener) {
        super(context);
        this.context = context;
        this.posterId = posterId;
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bgImage = findViewById(R.id.img_bg);
        webView = findViewById(R.id.simpleWebView);
        initWebView();
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
        findViewById(R.id.txt_share_sina).setOnClickListener(this);
        findViewById(R.id.txt_share_qq).setOnClickListener(this);
        findViewById(R.id.img_down).setOnClickListener(this);

    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share_img;
    }

    public final void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // The page reaches ShareJsBridge.jsMethod() through the JavaScript object name
        // getPostersUrl.
        webView.addJavascriptInterface(new ShareJsBridge(), "getPostersUrl");
        webView.loadUrl("file:///android_asset/NewPostersToShare.html?id=" + posterId);
        showLoading();
        // The injection is timed from the start of the load, not from page-load completion.
        timeoutHandler.postDelayed(injectTask, 6000L);
    }

    public final void showLoading() {
        loadingDialog = DialogUtils.createLoadingDialogWithText(context, "请稍后...");
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        // imageUrl starts as "" and is set only by jsMethod(), which can also set it back to empty
        // on failure, so taps are blocked until a usable URL arrives.
        if (StringUtils.isEmptyString(imageUrl)) {
            ToastUtils.showToast("图片正在准备中，请耐心等耐片刻...");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_share_wx: {
                // The context is cast to Activity, so the popup must be built with an Activity
                // context or this throws ClassCastException.
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                shareHelper.share(SHARE_MEDIA.WEIXIN,
                        imageUrl + ApiUrls.getImageQualitySuffix(),
                        "", "", new ShareResultListener());
            }
            break;
            case R.id.tv_share_wx_friends: {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE,
                        imageUrl + ApiUrls.getImageQualitySuffix(),
                        "", "", new ShareResultListener());
            }
            break;
            case R.id.txt_share_qq: {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                // The QQ and Sina shares pass imageUrl without the quality suffix that the WeChat
                // shares append.
                shareHelper.share(SHARE_MEDIA.QQ,
                        imageUrl,
                        "", "", new ShareResultListener());

            }
            break;
            case R.id.txt_share_sina: {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                shareHelper.share(SHARE_MEDIA.SINA,
                        imageUrl,
                        "", "", new ShareResultListener());
            }
            break;

            case R.id.img_down: {
                if (listener != null) {
                    listener.onSaveImage(this.imageUrl);
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    public class ShareJsBridge {
        @JavascriptInterface
        public void jsMethod(String param) {
            // The value is assigned before it is checked, so an empty reply clears any earlier
            // URL.
            imageUrl = param;
            if (StringUtils.isEmptyString(imageUrl)) {
                ToastUtils.showToast("图片合成失败，请稍后重试");
                // Methods marked @JavascriptInterface are called on a WebView background thread,
                // so the view updates are handed to messageHandler instead of being done here.
                Message message = messageHandler.obtainMessage();
                message.what = shareFailMsg;
                messageHandler.sendMessage(message);
            } else {
                LogUtils.logWithTag("--->", param);
                Message message = messageHandler.obtainMessage();
                message.what = saveMsg;
                messageHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void dismiss() {
        // Removing the pending task and messages before closing stops a late injection or image
        // load from running after the popup is gone.
        timeoutHandler.removeCallbacks(injectTask);
        messageHandler.removeMessages(saveMsg);
        messageHandler.removeMessages(shareFailMsg);
        super.dismiss();
    }
}
