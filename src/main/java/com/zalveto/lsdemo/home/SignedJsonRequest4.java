/*
 * Volley JSON request whose headers carry a signature: each getHeaders call takes the current time
 * in milliseconds, signs the stored body's JSON text with it through CryptoUtils.signParams, and
 * sends a key id, the signature and the timestamp.
 */
package com.zalveto.lsdemo.home;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class SignedJsonRequest4 extends JsonObjectRequest {
    final ApprovalRecordFromMeCancelFragment owner;
    private final JSONObject body;

    SignedJsonRequest4(ApprovalRecordFromMeCancelFragment aApprovalRecordFromMeCancelFragment, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener, JSONObject bodyA) {
        super(method, url, jsonRequest, listener, errorListener);
        owner = aApprovalRecordFromMeCancelFragment;
        body = bodyA;
    }


    //重写header
    @Override
    public Map<String, String> getHeaders() {
        // Computed on every call, so a Volley retry carries a fresh timestamp and signature rather
        // than the first attempt's.
        String time = System.currentTimeMillis() + "";
        String sign = CryptoUtils.signParams(body.toString(), time);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-auth-keyid", "android");
        headers.put("x-auth-sign", sign);
        headers.put("x-auth-date", time);
        return headers;
    }


}
