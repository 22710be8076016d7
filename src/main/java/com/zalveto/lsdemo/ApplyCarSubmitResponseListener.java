/*
 * Handles the server's reply to a car-use application sent from ToolsApplyCarActivity. The loading
 * indicator is hidden first. On success it shows a toast and finishes the screen; otherwise it
 * toasts the server's message, or a fixed failure text when the reply is null.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class ApplyCarSubmitResponseListener implements Listener<JSONObject> {
    final ToolsApplyCarActivity activity;

    ApplyCarSubmitResponseListener(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.dismissLoading();
            if (response != null) {
                // A reply without a success key makes getBoolean throw, and the catch only logs
                // it, so no toast appears.
                if (response.getBoolean("success")) {
                    Toast.makeText(activity, "提交\"用车申请\"成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "用车申请功能失败", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
