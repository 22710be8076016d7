/*
 * Volley JSON request for the user info call that adds signed headers: the android key id, a
 * signature and its timestamp.
 */
package com.zalveto.lsdemo.home;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserInfoRequest extends JsonObjectRequest {

	final HomeFragment2 owner;
	private final JSONObject body;
	UserInfoRequest(HomeFragment2 owner, int method, String url, JSONObject body, Response.Listener<JSONObject> responseListener, Response.ErrorListener listener, JSONObject jObject) {
		super(method,url,body,responseListener,listener);
		this.owner = owner;
		// The body field holds jObject, not the constructor's body parameter, so the signature
		// covers jObject.
		this.body = jObject;
	}

	@Override
	public Map<String, String> getHeaders()  {
		// Shared by the sign and date headers within one call, so both always carry the same
		// value.
		String currentTime = System.currentTimeMillis() + "";
		HashMap<String,String> headMap = new HashMap<String, String>();
		headMap.put("x-auth-keyid", "android");
		headMap.put("x-auth-sign", CryptoUtils.signParams(body.toString(), currentTime));
		headMap.put("x-auth-date", currentTime);
		return headMap;
    }
	
}
