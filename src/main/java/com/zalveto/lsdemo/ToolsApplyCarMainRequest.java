/*
 * JSON request for ToolsApplyCarMainActivity that adds three auth headers on each send: a fixed
 * key id, the current time in milliseconds, and a CryptoUtils signature over requestBody and that
 * time.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class ToolsApplyCarMainRequest extends JsonObjectRequest {
    final ToolsApplyCarMainActivity activity;
    private final JSONObject requestBody;

    ToolsApplyCarMainRequest(ToolsApplyCarMainActivity activity, int method, String url, JSONObject jsonRequest, Listener listener, ErrorListener errorListener, JSONObject requestBody) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
        this.requestBody = requestBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The one timestamp string feeds both the signature and x-auth-date, and each call takes a
        // fresh one.
        String timestamps = System.currentTimeMillis() + "";
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-auth-keyid", "android");
        // The signature covers requestBody, kept apart from the jsonRequest the superclass sends
        // as the body.
        headers.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), timestamps));
        headers.put("x-auth-date", timestamps);
        return headers;
    }
}
