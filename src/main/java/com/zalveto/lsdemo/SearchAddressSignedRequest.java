/*
 * Volley JSON request for address search that adds signed auth headers. Each call to getHeaders
 * signs the stored request body with the current time in milliseconds as the key.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SearchAddressSignedRequest extends com.android.volley.toolbox.JsonObjectRequest {
	final SearchAddressAct searchAddressAct;
	private final JSONObject requestBody;

	SearchAddressSignedRequest(SearchAddressAct searchAddressAct, int method, String url,
							   JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener,
							   com.android.volley.Response.ErrorListener w, JSONObject requestBody) {
		super(method, url, jsonRequest, listener, w);
		this.searchAddressAct = searchAddressAct;
		this.requestBody = requestBody;
	}

	// request headers carrying the signature of the body
	@Override
	public Map<String, String> getHeaders() {
		// One millisecond string is both the signing key and x-auth-date, so within one call the
		// two always match. A later call gets a new time and a new signature.
		String key = System.currentTimeMillis() + "";
		String x_auth_keyid = "android";
		// requestBody must be non-null here, or toString throws while the headers are built.
		String x_auth_sign = CryptoUtils.signParams(requestBody.toString(), key);
		String x_auth_date = key;
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("x-auth-keyid", x_auth_keyid);
		headers.put("x-auth-sign", x_auth_sign);
		headers.put("x-auth-date", x_auth_date);

		return headers;
	}
}
