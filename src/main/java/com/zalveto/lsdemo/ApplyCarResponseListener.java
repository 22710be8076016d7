/*
 * Handles the server's JSON reply to a car request from ApplyCarDialogAct. A true success flag
 * starts the activity's poll task at once and then every 10000 ms. The server message is toasted
 * either way, and a null reply toasts a fixed failure text instead.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class ApplyCarResponseListener implements Response.Listener<JSONObject> {
    final ApplyCarDialogAct activity;

    ApplyCarResponseListener(ApplyCarDialogAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                JSONObject json = response;
                // A missing success key throws here before any toast is shown, and the exception
                // is only logged below.
                if (json.getBoolean("success")) {
                    // 每10秒轮询一次
                    activity.pollTimer.schedule(activity.pollTask, 0, 10000);
                }
                Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "重新叫车失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
