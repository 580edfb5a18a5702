/*
 * Both constructors leave the view as WebView makes it. setCallback installs a WebViewClient and a
 * WebChromeClient whose overrides each pass one page event to the callback, so nothing is
 * forwarded until it is called.
 */
package org.dalrerio.widgets.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that hands its page events to a BrowserViewCallback.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        super(context);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces both clients; the callback is captured as given and called without a null
     * check.
     */
    public void setCallback(final BrowserViewCallback callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback's answer decides whether WebView loads the URL itself (false) or
                // leaves it to the callback (true).
                return callback.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload with a WebResourceRequest is the one WebView calls from API 23 on.
                callback.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of the page with the bad certificate
                // before the callback hears of it.
                handler.cancel();
                callback.stopLoadingWhileSslErrorOccurred();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                callback.onReceivedTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onProgressChanged(newProgress);
            }
        });
    }
}
