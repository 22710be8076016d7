/*
 * JSON request that adds three auth headers: a constant key id, a CryptoUtils.signParams signature
 * over signBody and the current time, and that time itself. Volley sends the body from the
 * constructor, while signing reads only signBody.
 */
package com.zalveto.lsdemo.home;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request whose headers carry a signature over signBody, which is passed separately from the body
 * that is actually sent.
 */
class SignedJsonRequest3 extends JsonObjectRequest {
    final MineMainFragment fragment;
    /**
     * Kept apart from the sent body. Callers in this package pass the same object for both.
     */
    private final JSONObject signBody;

    SignedJsonRequest3(MineMainFragment fragment, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, JSONObject signBody) {
        // The sent body is handled entirely by JsonObjectRequest.
        super(method, url, body, listener, errorListener);
        this.fragment = fragment;
        this.signBody = signBody;
    }

    // Signs the request body together with the current timestamp.
    @Override
    public Map<String, String> getHeaders() {
        // One timestamp string feeds both the signature and x-auth-date, so the two always agree.
        // Each call to getHeaders makes a new one.
        String currentTimeStamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        Map<String, String> headers = new HashMap();
        // The same constant key id is sent on every request.
        headers.put("x-auth-keyid", "android");
        // Only signBody is signed. If the sent body changes, signBody has to be changed to match.
        headers.put("x-auth-sign", CryptoUtils.signParams(this.signBody.toString(), currentTimeStamp));
        headers.put("x-auth-date", currentTimeStamp);
        return headers;
    }
}
