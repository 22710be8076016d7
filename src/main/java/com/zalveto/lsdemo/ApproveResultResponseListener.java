/*
 * Handles the reply to an approval submission. On success it posts approveData as a sticky
 * EventBus event tagged my_approval_detail_handle_success, shows the server message and finishes
 * the detail activity. On failure it shows the message and the activity stays open.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 处理审批提交结果，成功时通过 EventBus 发送审批数据并关闭页面。
 */
class ApproveResultResponseListener implements Listener<JSONObject> {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final String approveData;

    ApproveResultResponseListener(ToolsApprovalRecordMyApprovalDetailActivity activity, String approveData) {
        this.activity = activity;
        this.approveData = approveData;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.dismissLoading();
            if (response != null) {
                if (response.getBoolean("success")) {
                    // A sticky post keeps the event for subscribers that register later. It
                    // happens before getString, so a reply without a message key still delivers
                    // the event but skips finish.
                    EventBus.getDefault().postSticky(approveData, "my_approval_detail_handle_success");
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
