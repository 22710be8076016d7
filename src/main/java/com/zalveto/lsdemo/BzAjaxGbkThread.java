/*
 * Runs one request on its own thread and passes the text result to page script. run posts 520 to
 * the activity's handler, calls NetworkHelper.requestGbk with the constructor's four strings and
 * logs the result. It then posts 522 with a javascript: URL in which escapeJsString keeps the
 * result inside one single-quoted literal.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.NetworkHelper;
import com.zalveto.lsdemo.util.LogUtil;

class BzAjaxGbkThread extends Thread {
    final WebViewLifeActivityBak activity;
    private final String url;
    private final String requestPath;
    private final String requestContent;
    private final String sign;

    BzAjaxGbkThread(WebViewLifeActivityBak activity, String url,
            String requestPath, String requestContent, String sign) {
        this.activity = activity;
        this.url = url;
        this.requestPath = requestPath;
        this.requestContent = requestContent;
        this.sign = sign;
    }
    @Override
    public void run() {
        // Dialogs and the WebView are used on the UI thread only: messages 520 and 522 take them there.
        activity.handler.sendEmptyMessage(520);
        String result = NetworkHelper.requestGbk(url, requestPath, requestContent, sign);
        LogUtil.logError("tao--", new StringBuilder(String.valueOf(result)).toString());
        // A null result becomes "null". The fixed "---" and "utf-8" wrap the escaped text, so a
        // result it's yields '---it\'sutf-8'.
        activity.handler.obtainMessage(522, "javascript:Base.nativeCallback('bzajax','" + "---" + escapeJsString(String.valueOf(result)) + "utf-8" + "')").sendToTarget();
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Percent becomes \x25 so that decoding the javascript: URL cannot read it and the
                // two characters after it as a percent escape.
                case '%': sb.append("\\x25"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
