/*
 * A Volley JSON request used by ToolsApplyWorkOverTimeActivity that adds key id, signature and
 * date headers. The superclass gets method, url, body and listeners. getHeaders signs the
 * separately stored requestBody with CryptoUtils.signParams and a timestamp taken when it is
 * called.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class OverTimeSignedRequest extends JsonObjectRequest {
    final ToolsApplyWorkOverTimeActivity activity;
    private final JSONObject requestBody;

    OverTimeSignedRequest(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity, int i, String s, JSONObject jsonobject, Response.Listener listener,
                          Response.ErrorListener errorListener, JSONObject jsonobject1) {
        super(i, s, jsonobject, listener, errorListener);
        activity = toolsapplyworkovertimeactivity;
        requestBody = jsonobject1;
    }

    // Signs the request body together with the current timestamp
    @Override
    public Map<String, String> getHeaders() {
        // One millisecond timestamp, such as "1700000000000", feeds both the signature and
        // x-auth-date.
        String s = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString();
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("x-auth-keyid", "android");
        hashmap.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), s));
        hashmap.put("x-auth-date", s);
        return hashmap;
    }
}
