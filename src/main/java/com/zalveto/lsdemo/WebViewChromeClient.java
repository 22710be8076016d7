/*
 * Chrome client for WebViewLifeActivityBak. It logs the URL of JavaScript alerts and shows the
 * activity's error page when the title contains either of two error phrases. It always copies the
 * title into titleView and hides the loading indicator once progress reaches 100.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalveto.lsdemo.util.LogUtil;

class WebViewChromeClient extends WebChromeClient {
    final WebViewLifeActivityBak activity;

    WebViewChromeClient(WebViewLifeActivityBak activity) {
        this.activity = activity;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtil.logError("tao--", "-----"+url);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(!TextUtils.isEmpty(title) && title.contains("页面出错了")){
            activity.showErrorPage(view, title);
        }else if(!TextUtils.isEmpty(title) && title.contains("您访问的页面不存在")){
            activity.showErrorPage(view, title);
        }
        // The title is written after any call to showErrorPage, so this is the last write to
        // titleView in this method.
        activity.titleView.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Loading is hidden only at exactly 100; progress that stops below 100 leaves the
        // indicator showing.
        if (newProgress == 100) {
            activity.hideLoading();
        }
        super.onProgressChanged(view, newProgress);
    }
}
