/*
 * Volley JSON request for the team-meal form whose headers carry a signature. Each header read
 * takes a new millisecond timestamp, sends it as x-auth-date, and signs it together with the
 * payload's JSON text through CryptoUtils into x-auth-sign.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import com.zalveto.lsdemo.util.CryptoUtils;

import org.json.JSONObject;

class TeamMealsSignedRequest extends com.android.volley.toolbox.JsonObjectRequest {

	final ToolsApplyTeamMealsActivity activity;
	private final JSONObject requestBody;

	TeamMealsSignedRequest(ToolsApplyTeamMealsActivity activity, int method, String url, JSONObject body,
			com.android.volley.Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener, JSONObject payload) {
		super(method, url, body, listener, errorListener);
		this.activity = activity;
		// The payload, not the Volley body, is what gets signed, so it must be non-null when
		// getHeaders runs.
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
