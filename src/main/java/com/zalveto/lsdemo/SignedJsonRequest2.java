package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

/**
 * JSON request for the car-apply screen that adds signing headers. They are a fixed key id, a
 * CryptoUtils signature over the text of body with the current millisecond timestamp, and that
 * timestamp. The signed body is held apart from the jsonRequest passed to the superclass.
 */
class SignedJsonRequest2 extends JsonObjectRequest {
    final ApplyCarDialogAct activity;
    private final JSONObject body;

    SignedJsonRequest2(ApplyCarDialogAct activity, final int method, String url, JSONObject jsonRequest,
                       Response.Listener listener, Response.ErrorListener errorListener, JSONObject body) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The timestamp and signature are built anew on every getHeaders call, not at
        // construction. The same timestamp string goes into both the signature and x-auth-date.
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> headers = new HashMap<>();
        headers.put("x-auth-keyid", "android");
        headers.put("x-auth-sign", CryptoUtils.signParams(body.toString(), timestamp));
        headers.put("x-auth-date", timestamp);
        return headers;
    }
}
