/*
 * Keeps navigation inside WebViewActivity: the two close URLs finish the activity, and every other
 * URL is loaded in the same WebView and added to urlHistory.
 */
package com.zalveto.lsdemo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebUrlClient(WebViewActivity act) {
        this.activity = act;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals("javascrpt:sendToSys('goback','goback','reg')")) {
            activity.finish();
        }
        else if (url.equals("bz://ctrl/close")) {
            activity.finish();
        }
        else {
            view.loadUrl(url);
            activity.urlHistory.add(url);
        }
        // Returning true tells the WebView this method has handled the URL; the else branch has
        // already called loadUrl itself. The close URLs must match exactly, so any other form of
        // them is loaded as a page.
        return true;
    }
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
