/*
 * Signs the given content with CryptoUtils.signContent and hands the result to the page as
 * Base.nativeCallback('sign', ...), using the WebView of the activity that the given
 * JavaScriptinterface holds.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.util.CryptoUtils;

class SignCallbackRunnable implements Runnable {
    final WebViewLifeActivityBak.JavaScriptinterface activity;
    private final String content;

    SignCallbackRunnable(WebViewLifeActivityBak.JavaScriptinterface javaScriptinterface,
            String content) {
        this.activity = javaScriptinterface;
        this.content = content;
    }

    @Override
    public void run() {
        String signedData = CryptoUtils.signContent(content);
        activity.activity.webView.loadUrl("javascript:Base.nativeCallback('sign','" + signedData + "')");
    }
}
