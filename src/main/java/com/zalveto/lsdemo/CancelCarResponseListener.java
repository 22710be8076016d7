/*
 * Handles the reply to a car-hailing cancel request. The server's message is shown whether or not
 * the cancel succeeded, and the dialog activity finishes only when success is true.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * 处理取消打车请求的响应，成功时关闭页面。
 */
class CancelCarResponseListener implements Listener<JSONObject> {
    final ApplyCarDialogAct activity;

    CancelCarResponseListener(ApplyCarDialogAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // The message is read before success, so a reply without a message key throws here
                // and the activity stays open.
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                if (response.getBoolean("success")) {
                    activity.finish();
                }
            } else {
                Toast.makeText(activity, "取消打车失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
