/*
 * Volley JSON request that adds authentication headers when it is sent. getHeaders signs the
 * stored request body's JSON text together with the current millisecond time through CryptoUtils.
 * It returns the key id, the signature and that same time as three headers, so the body it signs
 * must be the one that is posted.
 */
package com.zalveto.lsdemo.model;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import org.json.JSONObject;

class SignedJsonRequest extends JsonObjectRequest {
    final PayManager owner;
    private final JSONObject requestBody;

    SignedJsonRequest(PayManager app, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject requestB) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = app;
        this.requestBody = requestB;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Milliseconds since the epoch as a decimal string; this one value is both signed and sent
        // as x-auth-date.
        String st = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        Map<String, String> headers = new HashMap();
        headers.put("x-auth-keyid", "android");
        headers.put("x-auth-sign", CryptoUtils.signParams(this.requestBody.toString(), st));
        headers.put("x-auth-date", st);
        return headers;
    }
}
