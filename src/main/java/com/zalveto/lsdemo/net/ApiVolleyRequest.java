package com.zalveto.lsdemo.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request that signs every send in its headers and is never retried.
 */
public class ApiVolleyRequest extends JsonObjectRequest {

    private Request.Priority priority = Request.Priority.HIGH;
    private JSONObject body = new JSONObject();


    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link com.android.volley.Request.Method} to use
     * @param url           URL to fetch the JSON at
     * @param jsonRequest   A {@link JSONObject} to post with the request. Null is allowed and
     *                      indicates no parameters will be posted along with request.
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public ApiVolleyRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // Kept so getHeaders signs exactly the JSON that is posted. It may be null.
        this.body = jsonRequest;
        // Allows 30 seconds per attempt with zero retries, so a timeout fails at once instead of
        // resending a signed request. With no retries, the 1f backoff multiplier has no effect.
        setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0, // no retries
                1f));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

    public ApiVolleyRequest(ApiRequest params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(params.method, params.url, params.body, listener, errorListener);

    }

    @Override
    protected void deliverResponse(JSONObject response) {
        super.deliverResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signature and x-auth-date must use this one millisecond value. Reading the clock
        // twice could make the two differ.
        String date = (System.currentTimeMillis()) + "";
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("x-auth-keyid", "android");

        // With no body, the signature covers only the date, passed as null content.
        if (body == null) {
            headers.put("x-auth-sign", CryptoUtils.signParams(null, date));
        } else {
            headers.put("x-auth-sign", CryptoUtils.signParams(body.toString(), date));

        }
        headers.put("x-auth-date", date);

        return headers;
    }

}
