/*
 * Volley JSON request that attaches three authentication headers each time it is sent: a fixed key
 * id, the current epoch-millisecond timestamp, and a signature. CryptoUtils.signParams computes
 * that signature from the stored body text and the same timestamp.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class ApplyCarSignedRequest extends JsonObjectRequest {
    final ApplyCarDialogAct activity;
    private final JSONObject body;

    /**
     * The signature is computed from the separate body argument, not from requestBody, so the two
     * are independent inputs.
     */
    ApplyCarSignedRequest(ApplyCarDialogAct applyCarDialogAct, int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject body) {
        super(method, url, requestBody, listener, errorListener);
        this.activity = applyCarDialogAct;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // getHeaders builds a new timestamp on every call, and that one string feeds both the
        // signature and x-auth-date so the two headers agree.
        String timestampStr = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        String sign = CryptoUtils.signParams(this.body.toString(), timestampStr);
        Map<String, String> params = new HashMap();
        params.put("x-auth-keyid", "android");
        params.put("x-auth-sign", sign);
        params.put("x-auth-date", timestampStr);
        return params;
    }
}
