/*
 * A Volley JSON request for ToolsApprovalRecordMyApprovalDetailActivity that carries signed
 * authentication headers. The constructor passes method, url, body and listeners to
 * JsonObjectRequest and keeps a second JSON object as requestBody. getHeaders takes a new
 * millisecond timestamp on every call, signs requestBody's string form with it via
 * CryptoUtils.signParams, and returns the fixed key id, the signature and that timestamp.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class MyApprovalDetailSignedRequest extends JsonObjectRequest {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final JSONObject requestBody;

    MyApprovalDetailSignedRequest(ToolsApprovalRecordMyApprovalDetailActivity toolsapprovalrecordmyapprovaldetailactivity, int i, String s, JSONObject jsonobject, Response.Listener listener,
                                  Response.ErrorListener errorListener, JSONObject jsonobject1) {
        super(i, s, jsonobject, listener, errorListener);
        activity = toolsapprovalrecordmyapprovaldetailactivity;
        requestBody = jsonobject1;
    }

    // Signs the request body together with the current timestamp
    @Override
    public Map<String, String> getHeaders() {
        // The same string is used for signing and for x-auth-date, so the server sees a matching
        // pair. Example: "1700000000000".
        String s = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString();
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("x-auth-keyid", "android");
        hashmap.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), s));
        hashmap.put("x-auth-date", s);
        return hashmap;
    }
}
