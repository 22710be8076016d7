/*
 * JSON request whose auth headers carry a signature computed by CryptoUtils.signParams over
 * signBody and a timestamp. The body that is sent goes to JsonObjectRequest unchanged, and
 * getHeaders builds fresh headers on each call.
 */
package com.zalveto.lsdemo.home;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Signs signBody rather than the sent body, the same way as SignedJsonRequest.
 */
class SignedJsonRequest22 extends JsonObjectRequest {
    final MineMainFragment fragment;
    /**
     * The JSON whose string form is signed. The caller must keep it matching what the server
     * checks.
     */
    private final JSONObject signBody;

    SignedJsonRequest22(MineMainFragment fragment, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, JSONObject signBody) {
        // The sent body goes to Volley as is; signing reads only signBody.
        super(method, url, body, listener, errorListener);
        this.fragment = fragment;
        this.signBody = signBody;
    }

    // Signs the request body together with the current timestamp.
    @Override
    public Map<String, String> getHeaders() {
        // The shared timestamp keeps x-auth-sign and x-auth-date consistent. A new value is taken
        // on each call.
        String currentTimeStamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        Map<String, String> headers = new HashMap();
        // Constant key id sent with every request.
        headers.put("x-auth-keyid", "android");
        // The signature covers signBody's string form and the same timestamp that x-auth-date
        // carries.
        headers.put("x-auth-sign", CryptoUtils.signParams(this.signBody.toString(), currentTimeStamp));
        headers.put("x-auth-date", currentTimeStamp);
        return headers;
    }
}
