/*
 * WebChromeClient for WebViewActivity that copies each received page title into titleView.
 * JavaScript alerts get the superclass's default handling.
 */
package com.zalveto.lsdemo;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    WebTitleChromeClient(WebViewActivity act) {
        this.activity = act;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
