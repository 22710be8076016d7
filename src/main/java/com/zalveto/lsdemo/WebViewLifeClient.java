/*
 * Turns in-page navigation in WebViewLifeActivityBak into app actions. shouldOverrideUrlLoading
 * checks URLs in order for the login, registration, payment and close markers. Any other URL is
 * loaded with signed headers. Page start and finish drive the loading indicator, and a finished
 * page is also added to urlHistory and refreshes a cookie string kept in fallbackTitle and in
 * preferences. Load errors show the activity's error page. The client reads and writes many fields
 * of that activity, such as orderId, payWay and fallbackTitle.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.PayManager;
import com.zalveto.lsdemo.model.bean.CurrentDataToWeb;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.CookieUtil;
import com.zalveto.lsdemo.util.CryptoUtils;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.util.AppUtils;

import java.util.HashMap;

@SuppressLint("NewApi")
class WebViewLifeClient extends WebViewClient {
    final WebViewLifeActivityBak activity;

    WebViewLifeClient(WebViewLifeActivityBak activity) {
        this.activity = activity;
    }

    /**
     * Defers to the superclass, so no request is intercepted through this overload.
     */
    @Deprecated
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
        return super.shouldInterceptRequest(view, urlString);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        if (!TextUtils.isEmpty(urlString)) {
            // The balance broadcast sits apart from the chain below, so a matching URL is
            // broadcast and then still handled by one of the branches, usually the final load.
            if (urlString.contains("isPayOk=1&payWay=3&backUrl=")) {
                Intent intent = new Intent(ActionNames.bzAppBalance);
                intent.putExtra("tag", "WebViewLifeActivity");
                activity.sendBroadcast(intent);
            }
            if (urlString.contains("bz://user/login")) {// 调转登录
                // The marker's length is used as a start index. That yields the text after the
                // marker only when the URL begins with it, e.g. the marker followed by "?to=x"
                // stores "?to=x".
                CurrentDataToWeb.getInstance().setUrl(urlString.substring("bz://user/login".length()));
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            } else if (urlString.contains("bz://user/reg/complete")) {// 注册
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", AppConfig.registerUrl);
                intent.putExtra("title", "注册");
                activity.startActivity(intent);
            } else if (urlString != null && urlString.contains("bz://pay/oms")) {// 支付
                Uri uri = Uri.parse(urlString);
                // The payway query parameter is kept in orderId and chooses the payment channel
                // below.
                activity.orderId = uri.getQueryParameter("payway");
                activity.orderNum = uri.getQueryParameter("ordernum");
                activity.payAmount = uri.getQueryParameter("sum");
                activity.dealSourceId = uri.getQueryParameter("dealSourceId");
                // With no payway value nothing is requested, but true is still returned, so the
                // pay URL itself is never loaded.
                if (!TextUtils.isEmpty(activity.orderId)) {
                    // The first value sets payWay 2. The second sets payWay 1 only if the required
                    // app package is installed; otherwise it shows a dialog and returns before any
                    // payment. Any other value keeps the previous payWay.
                    if (activity.orderId.equals("alipay")) {
                        activity.payWay = 2;
                    } else if (activity.orderId.equals("weixin")) {
                        if (!AppUtils.isPackageInstalled(activity.getApplicationContext(), "com.tencent.mm")) {
                            activity.showWeChatMissingDialog();
                            return true;
                        }
                        activity.payWay = 1;
                    }
                    // Uses the same "WebViewLifeActivity" tag as the balance broadcast above.
                    PayManager.getInstance().requestPayment(activity, activity.handler, activity.orderNum, activity.payAmount,
                            activity.payWay, "WebViewLifeActivity");
                }
            } else if (urlString != null && urlString.contains("bz://ctrl/close")) {
                activity.finish();
            } else {
                // Cookies come from fallbackTitle, the string onPageFinished keeps, and are
                // applied before the page is loaded.
                CookieUtil.setCookie2(activity, urlString, activity.fallbackTitle);
                // 带签名请求头加载页面
                String params = "userId=" + AppConfig.sessionUserId + "&city=" + AppConfig.cityName;
                String timestamp = System.currentTimeMillis() + "";
                HashMap<String, String> headers = new HashMap<>();
                headers.put("x-auth-keyid", "android");
                headers.put("x-auth-sign", CryptoUtils.signParams(params, timestamp));
                headers.put("x-auth-date", timestamp);
                // Loading here and returning true stops the WebView following links on its own, so
                // every such navigation carries these headers.
                view.loadUrl(urlString, headers);
            }
        }
        // Always true, so an empty URL is swallowed rather than loaded.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();
        // Only a fully loaded page with a non-empty URL is recorded; any other finish just hides
        // the indicator.
        if (view.getProgress() == 100 && !org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            activity.urlHistory.add(url);
            activity.fallbackTitle = null;
            // fallbackTitle is reloaded from the "cookie" preference. It is replaced from
            // CookieManager when that value is empty or the save is older than the cutoff.
            activity.fallbackTitle = SpUtils.getString(activity.getApplicationContext(), "cookie");
            LogUtil.logError("alex--", "--1-->>");
            long nowTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(activity.fallbackTitle)) {
                CookieManager mCookieManager = null;
                mCookieManager = CookieManager.getInstance();
                activity.fallbackTitle = mCookieManager.getCookie(url);
                SpUtils.putString(activity.getApplicationContext(), "cookie", activity.fallbackTitle);
                SpUtils.putLong(activity.getApplicationContext(), "cookietime", nowTime);
                LogUtil.logError("alex--", "--2-put Preferenc-->>");
            } else {
                long lastTime = SpUtils.getLong(activity.getApplicationContext(), "cookietime");
                // Whole minutes, truncated: 119 seconds gives 1, which is not above 1, so a
                // refresh needs at least 120 seconds.
                long minute = (nowTime - lastTime) / 1000 / 60;
                if (minute > 1) {
                    CookieManager mCookieManager = null;
                    mCookieManager = CookieManager.getInstance();
                    activity.fallbackTitle = mCookieManager.getCookie(url);
                    SpUtils.putString(activity.getApplicationContext(), "cookie", activity.fallbackTitle);
                    SpUtils.putLong(activity.getApplicationContext(), "cookietime", nowTime);
                    LogUtil.logError("alex--", "--3-time>1-put Preferenc-->>");
                } else {
                    // The timestamp is bumped even without a refresh, so the age counts from the
                    // last finished page. Pages finishing less than two minutes apart never
                    // refresh the stored cookie.
                    SpUtils.putLong(activity.getApplicationContext(), "cookietime", nowTime);
                }

            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Every page start shows the loading indicator, and onPageFinished hides it.
        activity.showLoading();
        LogUtil.logError("alex--", "------onPageStarted-------" + url);
        // A payment URL that reaches the loader directly is halted here rather than fetched.
        if (url != null && url.contains("bz://pay/oms")) {
            view.stopLoading();
            return;
        }

    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        LogUtil.logError("alex--", "---");
        return super.shouldInterceptRequest(view, request);
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Both error overloads do the same thing, so older and newer WebView versions show the
        // same error page.
        activity.showErrorPage(view, "请检查网络状态");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload also fires for failed subresources, so a failed image or script also calls
        // showErrorPage.
        super.onReceivedError(view, request, error);
        activity.showErrorPage(view, "请检查网络状态");
    }
}
