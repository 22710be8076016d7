/*
 * Calls the page's global ioscallback function, with a fixed string argument, in the WebView of
 * the activity that the given JavaScriptinterface holds.
 */
package com.zalveto.lsdemo;

class IosCallbackRunnable implements Runnable {
    final WebViewLifeActivityBak.JavaScriptinterface activity;

    IosCallbackRunnable(WebViewLifeActivityBak.JavaScriptinterface javaScriptinterface) {
        this.activity = javaScriptinterface;
    }

    @Override
    public void run() {
        activity.activity.webView.loadUrl("javascript:ioscallback('123456')");
    }
}
