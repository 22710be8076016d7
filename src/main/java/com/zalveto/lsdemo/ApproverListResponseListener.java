/*
 * Loads the approver list for a submission and then opens the forward dialog. The approval id,
 * type, step and reason given at construction are kept unchanged. They are passed to
 * showForwardDialog after forwardTargets has been refilled from the users array.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析审批人列表，成功后弹出审批人选择框。
 */
class ApproverListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final String approvalId;
    private final int approvalType;
    private final int step;
    private final String reason;

    ApproverListResponseListener(ToolsApprovalRecordMyApprovalDetailActivity activity, String approvalId, int approvalType, int step, String reason) {
        this.activity = activity;
        this.approvalId = approvalId;
        this.approvalType = approvalType;
        this.step = step;
        this.reason = reason;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Closed first, so the dialog goes away on every path, including parse errors caught
            // below.
            activity.dismissLoading();
            if (response != null) {
                if (response.getBoolean("success")) {
                    if (response.getJSONArray("users") != null) {
                        JSONArray approvalUsers = response.getJSONArray("users");
                        if (approvalUsers.length() > 0) {
                            // Old entries are cleared only when the new array is non-empty. An
                            // empty reply keeps the previous list and shows a toast instead of the
                            // dialog.
                            if (activity.forwardTargets.size() > 0) {
                                activity.forwardTargets.clear();
                            }
                            // Example: a users array of two objects leaves forwardTargets with
                            // exactly two persons, in array order.
                            for (int i = 0; i < approvalUsers.length(); i++) {
                                ModelApprovalRecordPersons person = new ModelApprovalRecordPersons();
                                person.setUserId(approvalUsers.getJSONObject(i).getString("userId"));
                                person.setUserName(approvalUsers.getJSONObject(i).getString("userName"));
                                activity.forwardTargets.add(person);
                            }
                            // The dialog opens only after the loop ends, so it never sees a partly
                            // filled forwardTargets.
                            activity.showForwardDialog(approvalId, approvalType, step, reason);
                        } else {
                            Toast.makeText(activity, "获取审批人数据为null", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A false success shows the server's message, and the dialog does not open.
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "获取审批详情审批人失败", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
