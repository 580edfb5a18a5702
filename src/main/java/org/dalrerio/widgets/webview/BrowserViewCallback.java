/*
 * Supplies a base callback whose methods all do nothing, so a subclass overrides only the page,
 * title, progress, error and SSL events it needs.
 */
package org.dalrerio.widgets.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Browser view callback
 */
public class BrowserViewCallback {

    public void onPageStarted(){};
    public void onPageFinished(){};
    /**
     * The base implementation answers false for every view and URL.
     */
    public boolean shouldOverrideUrlLoading( WebView view, String url){ return false; };
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){};

    //browser view callback
    public void onReceivedTitle(String title){};
    public void onProgressChanged(int newProgress){};

    //security
    public  void stopLoadingWhileSslErrorOccurred(){};

    public BrowserViewCallback(){
    }
}
