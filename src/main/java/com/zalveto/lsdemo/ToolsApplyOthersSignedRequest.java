/*
 * Volley JSON request for ToolsApplyOthersActivity whose headers carry a fixed key id, a
 * CryptoUtils signature and the millisecond timestamp used for it.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import org.json.JSONObject;

class ToolsApplyOthersSignedRequest extends JsonObjectRequest {
    final ToolsApplyOthersActivity activity;
    private final JSONObject requestBody;

    ToolsApplyOthersSignedRequest(ToolsApplyOthersActivity toolsApplyOthersActivity, int requestMethod, String requestUrl, JSONObject jsonObject, Response.Listener listener, Response.ErrorListener errorListener, JSONObject requestBody) {
        super(requestMethod, requestUrl, jsonObject, listener, errorListener);
        this.activity = toolsApplyOthersActivity;
        this.requestBody = requestBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        // One timestamp string serves both the signature and the x-auth-date header. A new one is
        // taken each time Volley asks for headers.
        String date = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("x-auth-keyid", "android");
        // The signed text is requestBody.toString(), not the jsonObject passed to the superclass
        // constructor.
        headerMap.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), date));
        headerMap.put("x-auth-date", date);
        return headerMap;
    }
}
