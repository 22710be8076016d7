/*
 * A Volley JSON request for check-in calls that signs the stored body. Each getHeaders call takes
 * the current time in milliseconds. It sends that time with the fixed key id and the
 * CryptoUtils.signParams result over the body text and the same time.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.zalveto.lsdemo.util.CryptoUtils;

/**
 * 带签名请求头的签到/签退请求。
 */
class CheckInSignedRequest extends JsonObjectRequest {
    final ToolsCheckInOrOutActivity activity;
    private final JSONObject body;

    CheckInSignedRequest(ToolsCheckInOrOutActivity activity, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener, JSONObject body) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // One time value feeds both the date header and the signature, so they match; a later call
        // produces a new pair.
        String date = "" + System.currentTimeMillis();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-auth-keyid", "android");
        headers.put("x-auth-sign", CryptoUtils.signParams(body.toString(), date));
        headers.put("x-auth-date", date);
        return headers;
    }
}
