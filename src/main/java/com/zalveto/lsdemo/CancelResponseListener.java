/*
 * Handles the cancel response for one application id. The loading dialog is dismissed. On success,
 * the server message is shown, the id is posted as a sticky EventBus event, and the activity
 * closes. A failure shows the server message, and a null response shows a fixed toast.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class CancelResponseListener implements Response.Listener<JSONObject> {
    final ToolsApprovalRecordFromMeDetailActivity activity;
    private final String applyId;

    CancelResponseListener(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity, String s) {
        activity = toolsapprovalrecordfrommedetailactivity;
        applyId = s;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        try {
            activity.dismissLoading();
            if (jsonobject != null) {
                if (jsonobject.getBoolean("success")) {
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                    // The event is sticky under the tag approval_wait_cancel_aid, so a subscriber
                    // that registers after this post still receives applyId. It is posted before
                    // finish().
                    EventBus.getDefault().postSticky(applyId, "approval_wait_cancel_aid");
                    activity.finish();
                } else {
                    Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "\u5f85\u5ba1\u6279->\u64a4\u9500\u7533\u8bf7\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            // The exception is only logged, and the activity stays open.
            exception.printStackTrace();
        }
    }
}
