/*
 * Handles the submit response after first hiding the loading indicator. On success=true it shows a
 * toast and finishes the activity, and on success=false it shows the server's message. A null
 * response shows a failure toast, and a JSON error is only printed, leaving the activity open.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class GoOutSubmitResponseListener implements Response.Listener<JSONObject> {
    final ToolsApplyGoOutActivity activity;

    GoOutSubmitResponseListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            this.activity.hideLoading();
            if (response == null) {
                Toast.makeText(this.activity, "\u5916\u51fa\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } else if (response.getBoolean("success")) {
                Toast.makeText(this.activity, "\u63d0\u4ea4\"\u5916\u51fa\u7533\u8bf7\"\u6210\u529f", Toast.LENGTH_SHORT).show();
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
