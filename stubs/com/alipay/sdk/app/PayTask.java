// Stand-in for Alipay's PayTask (com.alipay.sdk.app): no billing here; every payment answers "user cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Ignores the order and shows nothing, unlike Alipay, which runs its checkout.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
