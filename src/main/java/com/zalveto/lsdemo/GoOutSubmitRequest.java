/*
 * Volley JSON request that adds three authentication headers when sent: a fixed key id, the
 * current epoch-millisecond timestamp, and a signature. CryptoUtils.signParams computes the
 * signature from the separately passed body text and that same timestamp.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class GoOutSubmitRequest extends JsonObjectRequest {
    private final JSONObject body;
    final ToolsApplyGoOutActivity activity;

    GoOutSubmitRequest(ToolsApplyGoOutActivity toolsApplyGoOutActivity, int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject body) {
        super(method, url, requestBody, listener, errorListener);
        this.activity = toolsApplyGoOutActivity;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // getHeaders runs per send, so each attempt gets a new timestamp, and that one string is
        // used for both the signature and x-auth-date.
        String timestampStr = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        String sign = CryptoUtils.signParams(this.body.toString(), timestampStr);
        Map<String, String> params = new HashMap();
        params.put("x-auth-keyid", "android");
        params.put("x-auth-sign", sign);
        params.put("x-auth-date", timestampStr);
        return params;
    }
}
