/*
 * Volley JSON request whose headers carry an android key id, a signature, and the timestamp that
 * signature was computed with.
 */
package com.zalveto.lsdemo.home;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class JoinCompanyRequest extends JsonObjectRequest {
    final MineMainFragment fragment;
    /**
     * Kept apart from the body passed to super, so the signature covers signBody even if the two
     * objects differ.
     */
    private final JSONObject signBody;

    JoinCompanyRequest(MineMainFragment fragment, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, JSONObject signBody) {
        super(method, url, body, listener, errorListener);
        this.fragment = fragment;
        this.signBody = signBody;
    }

    // Signs the request body together with the current timestamp.
    @Override
    public Map<String, String> getHeaders() {
        // One timestamp feeds both the signature and x-auth-date; every getHeaders call builds a
        // fresh one, so the two headers always match within a call.
        String currentTimeStamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        Map<String, String> headers = new HashMap();
        headers.put("x-auth-keyid", "android");
        headers.put("x-auth-sign", CryptoUtils.signParams(this.signBody.toString(), currentTimeStamp));
        headers.put("x-auth-date", currentTimeStamp);
        return headers;
    }
}
