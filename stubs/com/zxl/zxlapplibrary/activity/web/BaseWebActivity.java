// Stand-in for the author's web page base screen (not served by any registry).
package com.zxl.zxlapplibrary.activity.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zxl.zxlapplibrary.model.WebContent;

/**
 * Shows a WebContent (the Serializable extra "webContentObj") as HTML. The subclass sets its own
 * layout, assigns webview and progressBar, then calls setWebView() and refreshWebview().
 */
public class BaseWebActivity extends AppCompatActivity {
    protected final String HTTP_TASK_TAG = getClass().getName() + "@" + System.identityHashCode(this);
    protected WebView webview;
    protected ProgressBar progressBar;
    protected WebContent webContentObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webContentObj = (WebContent) getIntent().getSerializableExtra("webContentObj");
    }

    public void setWebView() {
        webview.setWebChromeClient(genWebChromeClient());
        webview.setWebViewClient(genWebViewClient());
    }

    public WebChromeClient genWebChromeClient() {
        return new ProgressChromeClient();
    }

    public WebViewClient genWebViewClient() {
        return new WebViewClient();
    }

    /** Loads the page made by webContentObj.genHtml, with the app's assets as its base. */
    public void refreshWebview() {
        if (webContentObj != null) {
            webview.loadDataWithBaseURL("file:///android_asset/", webContentObj.genHtml(this),
                    "text/html", "UTF-8", null);
        }
    }

    public void showErrorTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Closes the screen, with the platform's closing animation or (false) without one. */
    public void close(boolean animate) {
        finish();
        if (!animate) {
            overridePendingTransition(0, 0);
        }
    }

    /** Shows the loading progress in progressBar and hides it when the page is done. */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
