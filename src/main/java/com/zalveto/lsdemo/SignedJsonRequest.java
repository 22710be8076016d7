/*
 * Volley JSON request whose headers carry a signature: getHeaders signs the separately held
 * requestBody with a fresh millisecond timestamp and sends that same timestamp beside it.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

class SignedJsonRequest extends JsonObjectRequest {
	final CalendarActivity activity;
	/**
	 * The signature covers this object, not the jsonRequest handed to the superclass.
	 */
	private final JSONObject requestBody;
	
	SignedJsonRequest(CalendarActivity activity,int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
					  Response.ErrorListener errorListener, JSONObject requestBody) {
		super(method, url, jsonRequest, listener, errorListener);
		this.activity = activity;
		this.requestBody = requestBody;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Volley asks for headers each time it performs the request, so every attempt gets a new
		// timestamp, and the signed and sent timestamps are always the same string.
		String timestamp = new StringBuilder(String.valueOf(System
				.currentTimeMillis())).toString();
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("x-auth-keyid", "android");
		headers.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), timestamp));
		headers.put("x-auth-date", timestamp);
		return headers;
	}
}
