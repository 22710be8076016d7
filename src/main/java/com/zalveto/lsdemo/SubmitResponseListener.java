/*
 * Handles the submit response for ToolsApplyWorkOverTimeActivity. Loading is hidden first. On
 * success, a fixed toast chosen by requestType is shown and the activity closes. On failure, the
 * server message is shown. A null response shows a fixed toast, also chosen by requestType.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class SubmitResponseListener implements Response.Listener<JSONObject> {
    final ToolsApplyWorkOverTimeActivity activity;

    SubmitResponseListener(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        try {
            // The indicator is hidden before parsing, so a thrown exception does not leave it up.
            activity.hideLoading();
            if (jsonobject != null) {
                if (jsonobject.getBoolean("success")) {
                    // requestType 1 picks one message, and any other value picks the second.
                    if (activity.requestType == 1) {
                        Toast.makeText(activity, "\u63d0\u4ea4\"\u52a0\u73ed\u7533\u8bf7\"\u6210\u529f", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "\u63d0\u4ea4\"\u5916\u51fa\u7533\u8bf7\"\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }
                    // Only a successful submit closes the screen. A failure leaves the form open
                    // for another attempt.
                    activity.finish();
                } else {
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else if (activity.requestType == 1) {
                Toast.makeText(activity, "\u52a0\u73ed\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "\u5916\u51fa\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            // The exception is only logged, and the activity stays open.
            exception.printStackTrace();
        }
    }
}
