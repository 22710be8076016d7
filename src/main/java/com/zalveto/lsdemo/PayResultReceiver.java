/*
 * Turns payment broadcasts into activity state. A WeChat result sets payStatus and sends message
 * 516. An Alipay result forwards its alipay string extra through postMessage with code 514.
 * Broadcasts with any other action are ignored.
 */
package com.zalveto.lsdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.LogUtil;

class PayResultReceiver extends BroadcastReceiver {
    final WebViewLifeActivityBak activity;

    PayResultReceiver(WebViewLifeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ActionNames.wxPayResult)) {
            // Only 0 counts as success and gives payStatus 1; any other code, including the
            // default -1 when the extra is absent, gives payStatus 2.
            int resultCode = intent.getIntExtra("wxpay_result", -1);
            LogUtil.logError("tao--", "----BroadcastReceiver---->>"+resultCode);
            if (resultCode == 0) {
                activity.payStatus = 1;
            } else {
                activity.payStatus = 2;
            }
            activity.handler.sendEmptyMessage(516);
        } else if (TextUtils.equals(intent.getAction(), ActionNames.alipayResult)) {
            String type = intent.getStringExtra("alipay");
            activity.postMessage(514, (Object) type);
        }
    }

}
