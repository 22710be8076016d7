/*
 * Handles the submit reply, hiding the loading view first. A true success flag shows a success
 * toast and finishes the activity. A false flag shows the server's message field, and a null reply
 * shows a generic failure toast.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class ToolsApplyOthersSubmitResponseListener implements Response.Listener<JSONObject> {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersSubmitResponseListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        this.activity = toolsApplyOthersActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            this.activity.hideLoading();
            if (response != null) {
                // A reply without the success or message key throws, and the error is only
                // printed, with no toast.
                if (response.getBoolean("success")) {
                    Toast.makeText(this.activity, "提交\"其他申请\"成功", Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                    return;
                }
                Toast.makeText(this.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, "其他申请失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
