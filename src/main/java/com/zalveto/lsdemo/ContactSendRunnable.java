/*
 * Sends the picked contact to the page as JSON through Base.nativeCallback('getContact', ...), and
 * does nothing while contactPhone is empty.
 */
package com.zalveto.lsdemo;

import org.apache.commons.lang3.StringUtils;

class ContactSendRunnable implements Runnable {
    final WebViewLifeActivityBak activity;

    ContactSendRunnable(WebViewLifeActivityBak activity) {
        this.activity = activity;
    }
    @Override
    public void run() {//将电话号码和姓名传送给网页
        if(!StringUtils.isEmpty(activity.contactPhone)) {
            String phone = activity.normalizePhone(activity.contactPhone);
            // 转义引号和反斜杠，防止姓名破坏脚本
            String name = String.valueOf(activity.contactName).replace("\\", "\\\\").replace("\"", "\\\"");
            String json = "{\"name\":\"" + name + "\",\"phone\": \""+phone+"\"}";
            // The second pass escapes the text for the single-quoted script literal. A name a"b
            // becomes a\"b in the JSON and a\\"b in the script, which JavaScript reads back as
            // a\"b, the JSON text.
            json = json.replace("\\", "\\\\").replace("'", "\\'");
            activity.webView.loadUrl("javascript:Base.nativeCallback('getContact','" + json + "')");
        }
    }
}
