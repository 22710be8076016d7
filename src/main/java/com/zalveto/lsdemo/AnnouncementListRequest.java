/*
 * A Volley JSON request for the announcement list that signs each send. getHeaders takes a fresh
 * timestamp and the stored body text, passes both to CryptoUtils.signParams, and returns the key
 * id, the signature and the timestamp as headers.
 */
package com.zalveto.lsdemo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.zalveto.lsdemo.util.CryptoUtils;

class AnnouncementListRequest extends com.android.volley.toolbox.JsonObjectRequest {

        final ToolsCompanyAnnouncementActivity activity;
        /**
         * Used only for signing and kept apart from the json Volley posts; getHeaders calls
         * toString on it, so it must not be null.
         */
        private final JSONObject requestBody;

        AnnouncementListRequest(ToolsCompanyAnnouncementActivity p, int post, String url, JSONObject json, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener handler, JSONObject body) {
            super(post, url, json, listener, handler);
            this.activity = p;
            this.requestBody = body;
        }

        @Override
        public Map<String, String> getHeaders() {
            // Headers are rebuilt on every call, so each send gets a new timestamp and signature.
            String timestamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("x-auth-keyid", "android");
            headers.put("x-auth-sign", CryptoUtils.signParams(requestBody.toString(), timestamp));
            headers.put("x-auth-date", timestamp);
            return headers;
        }

    }
