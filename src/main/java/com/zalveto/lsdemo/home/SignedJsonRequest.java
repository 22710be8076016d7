/*
 * Volley JSON request that signs every call. getHeaders builds a fresh map with a fixed key id,
 * the current time in milliseconds, and a CryptoUtils signature over body and that same time.
 */
package com.zalveto.lsdemo.home;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.zalveto.lsdemo.util.CryptoUtils;

class SignedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    private final JSONObject body;
    final HomeFragment2 home;

    SignedJsonRequest(HomeFragment2 home, int method, String url, JSONObject jsonRequest,
                      com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, JSONObject body) {
        super(method, url, jsonRequest, listener, errorListener);
        this.home = home;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // One timestamp feeds both the signature and x-auth-date, so the two always agree.
        String time = System.currentTimeMillis() + "";
        headers.put("x-auth-keyid", "android");
        // body is signed, not jsonRequest. A null body makes toString throw.
        headers.put("x-auth-sign", CryptoUtils.signParams(this.body.toString(), time));
        headers.put("x-auth-date", time);
        return headers;
    }
}
