/*
 * Volley JSON request that adds signing headers. Each getHeaders call takes the current time in
 * milliseconds as x-auth-date and sends the fixed key id "android". It puts CryptoUtils.signParams
 * of the stored body string and that timestamp in x-auth-sign.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SignedJsonRequest2 extends com.android.volley.toolbox.JsonObjectRequest {
	final MineMainFragment fragment;
	private final JSONObject requestBody;

	SignedJsonRequest2(MineMainFragment fragment, int method, String url, JSONObject requestBody, com.android.volley.Response.Listener<JSONObject>
									   listener, com.android.volley.Response.ErrorListener errorListener, JSONObject requestBody2) {
		super(method, url, requestBody, listener,
				errorListener);
		this.fragment = fragment;
		// The last constructor argument, not the body given to super, is what gets signed; callers
		// here pass the same object for both.
		this.requestBody = requestBody2;
	}

	@Override
	public Map<String, String> getHeaders() {
		long date = System.currentTimeMillis();
		String keyid = "android";
		String timestamp = new StringBuilder(String.valueOf(date)).toString();
		Map<String, String> requestHeaders = new HashMap<>();
		requestHeaders.put("x-auth-keyid", keyid);
		requestHeaders.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), timestamp));
		requestHeaders.put("x-auth-date", timestamp);
		return requestHeaders;
	}
}
