/*
 * Sets every QueryParams request field in one constructor call, ready for ApiCallback to send.
 */
package com.zalveto.lsdemo.net;

import org.json.JSONObject;

public class ApiRequest extends QueryParams {
	public ApiRequest(int method, String url,
			JSONObject body, String tag){
		this.method = method;
		this.url = url;
		this.body = body;
		this.tag = tag;
	}
	
}
