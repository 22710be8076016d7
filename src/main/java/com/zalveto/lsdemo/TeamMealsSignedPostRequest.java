/*
 * Volley JSON request for the team-meal form that signs its payload whenever headers are read. It
 * takes one fresh millisecond timestamp for x-auth-date and signs the payload's JSON text with it
 * through CryptoUtils into x-auth-sign.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import com.zalveto.lsdemo.util.CryptoUtils;

import org.json.JSONObject;

class TeamMealsSignedPostRequest extends com.android.volley.toolbox.JsonObjectRequest {

	final ToolsApplyTeamMealsActivity activity;
	private final JSONObject requestBody;

	TeamMealsSignedPostRequest(ToolsApplyTeamMealsActivity activity, int method, String url, JSONObject body,
			com.android.volley.Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener, JSONObject payload) {
		super(method, url, body, listener, errorListener);
		this.activity = activity;
		// payload is the signed object, separate from the body sent by Volley. It must be non-null
		// because getHeaders calls toString on it.
		this.requestBody = payload;
	}

	@Override
	public Map<String, String> getHeaders() {
		String date = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("x-auth-keyid", "android");
		headers.put("x-auth-sign", CryptoUtils.signParams(this.requestBody.toString(), date));
		headers.put("x-auth-date", date);
		return headers;
	}
}
