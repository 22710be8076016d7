/*
 * Handles the server reply to the payment request and sends it to the matching PayManager payment
 * path. When success is true it reads result. For payType 1 it passes the six WeChat fields to
 * sendWxPayRequest; otherwise it passes prepayid, alipaysign and alipayOrderInfo, with the stored
 * value, to aliPay. A false success shows the server's message. A null reply shows a fixed failure
 * toast. Any exception from missing or mistyped keys is caught and only printed.
 */
package com.zalveto.lsdemo.model;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class PayResponseListener implements Response.Listener<JSONObject> {
    final PayManager owner;
    private final int payType;
    private final String checkCode;

    PayResponseListener(PayManager owner, int payType, String checkCode) {
        this.owner = owner;
        this.payType = payType;
        this.checkCode = checkCode;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // The cast needs success to be a JSON boolean; a string such as "true" throws
                // ClassCastException, which the catch below handles.
                if ((boolean) response.get("success")) {
                    JSONObject result = response.getJSONObject("result");
                    // This must match the payType given to requestPayment, so that the result keys
                    // read below are present.
                    if (payType == 1) {
                        String appId = result.getString("appid");
                        String partnerId = result.getString("partnerid");
                        String prepayId = result.getString("prepayid");
                        String nonceStr = result.getString("noncestr");
                        String timeStamp = result.getString("timestamp");
                        String sign = result.getString("sign");
                        owner.sendWxPayRequest(appId, partnerId, prepayId, nonceStr, timeStamp, sign);
                    } else {
                        String prepayId = result.getString("prepayid");
                        String alipaySign = result.getString("alipaysign");
                        String alipayOrderInfo = result.getString("alipayOrderInfo");
                        owner.aliPay(prepayId, this.checkCode, alipayOrderInfo, alipaySign);
                    }
                } else {
                    // The toast uses owner.context, which requestPayment set.
                    Toast.makeText(owner.context, (String) response.get("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(owner.context, "调起支付失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
