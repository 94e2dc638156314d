/*
 * An AlertDialog whose layout holds a WebView, a progress bar and a dismiss text. The debug string
 * is stored at construction, and the views are looked up in onCreate. initWebSettings and
 * setupWebClients both use the webView found there, so they must run after the lookup. The inner
 * clients drive the progress bar from page-load events and set the dialog title from the page
 * title. Each client first checks that the hosting Activity is not finishing.
 */
package app.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzrc.foundation.R;

public class WebDebugDialog extends AlertDialog {
    public String data;
    /**
     * Must be an Activity, because the inner clients cast it without checking.
     */
    public Context context;
    public WebView webView;
    public ProgressBar progressBar;
    public TextView dismissView;


    public WebDebugDialog(Context context, String web) {
        super(context, R.style.Theme_AppCompat_Dialog);
        data = web;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dialog_layout);
        webView = (WebView) findViewById(R.id.webView_debug);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        dismissView = (TextView) findViewById(R.id.dismiss);
        dismissView.setOnClickListener(this::onDismissClick);

        // Tapping outside the dialog closes it as well as tapping the dismiss text.
        setCanceledOnTouchOutside(true);

        initWebSettings();
        setupWebClients();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from Lollipop on, so the check keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setLoadsImagesAutomatically(true);
    }

    public final void setupWebClients() {
        WebClient webClient = new WebClient();
        ChromeClient chromeClient = new ChromeClient();
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        // A Base64 '+' would be read as a space in a query string, so it is escaped as %2B after
        // the "key=" prefix is added.
        String base64 = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        //+号转义
        String s = ("key=" + base64).replaceAll("\\+", "%2B");
    }

    public class WebClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips view updates once the host Activity is finishing.
            if (!((Activity) context).isFinishing()) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!((Activity) context).isFinishing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Only http and https
         * URLs, in any letter case, are loaded into this view; other schemes and scheme-less URLs
         * are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();

            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }

            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page whose certificate check fails instead of
            // proceeding.
            handler.cancel();
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView reports progress from 0 to 100, which is passed straight to the progress
            // bar.
            if (!((Activity) context).isFinishing()) {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Pages without a title leave the dialog title as it is.
            if (title != null) {
                if (!((Activity) context).isFinishing()) {
                    setTitle(title);
                }
            }
        }
    }
}
