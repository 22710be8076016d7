/*
 * Volley JSON request that attaches signing headers to each avatar lookup: a fixed key id, a
 * millisecond timestamp and a CryptoUtils.signParams signature over the body text and that
 * timestamp.
 */
package com.zalveto.lsdemo.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.zalveto.lsdemo.util.CryptoUtils;

class AvatarRequest extends com.android.volley.toolbox.JsonObjectRequest {
	final AvatarLoader owner;

	private final JSONObject requestBody;


	AvatarRequest(AvatarLoader owner, int method, String url,
			JSONObject request, com.android.volley.Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener, JSONObject requestBody) {
		super(method, url, request, listener, errorListener);
		this.owner = owner;
		this.requestBody = requestBody;
	}

	/**
	 * Volley reads headers when it performs the request, so the timestamp reflects send time; it
	 * is read once so x-auth-sign and x-auth-date carry the identical value, which two clock reads
	 * could not promise.
	 */
	@Override
	public Map<String, String> getHeaders() {
		/**
		 * 安全认证参数的组装
		 */
		String singDate = System.currentTimeMillis() + "";
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("x-auth-keyid", "android");
		headers.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), singDate));
		headers.put("x-auth-date", singDate);
		return headers;
	}
}
