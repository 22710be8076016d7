/*
 * Leave-screen JSON request that computes three signing headers afresh whenever Volley reads its
 * headers.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class LeaveSignedJsonRequestAlt extends JsonObjectRequest {

	final ToolsApplyLeaveActivity activity;
	private final JSONObject requestBody;

	LeaveSignedJsonRequestAlt(ToolsApplyLeaveActivity activity, int method,
			String url, JSONObject jsonRequest,
			Listener<JSONObject> listener,
			ErrorListener errorListener,
			JSONObject requestBody) {
		super(method, url, jsonRequest, listener, errorListener);
		this.activity = activity;
		this.requestBody = requestBody;
	}

	@Override
	public Map<String, String> getHeaders() {
		// The same timestamp string goes into both the signature and x-auth-date, so they agree on
		// every call.
		String timestamp = System.currentTimeMillis() + "";
		Map<String, String> params = new HashMap<String, String>();

		params.put("x-auth-keyid", "android");
		// The signature covers requestBody's text; the body sent is the jsonRequest given to the
		// superclass.
		params.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), timestamp));
		params.put("x-auth-date", timestamp);
		return params;
	}
}
