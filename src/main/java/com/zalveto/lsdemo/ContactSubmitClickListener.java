/*
 * Submits the approval with the approver picked in the option list. The id, type, step and reason
 * are fixed when the listener is created; only the user id is read at click time.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 以选中的审批人提交审批。
 */
class ContactSubmitClickListener implements View.OnClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final String approvalId;
    private final int approvalType;
    private final int step;
    private final String reason;

    ContactSubmitClickListener(ToolsApprovalRecordMyApprovalDetailActivity activity, String approvalId, int approvalType, int step, String reason) {
        this.activity = activity;
        this.approvalId = approvalId;
        this.approvalType = approvalType;
        this.step = step;
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        // An empty selection shows a retry toast instead of submitting, so submitApproval always
        // gets a non-empty user id from here.
        if (!TextUtils.isEmpty(activity.optionAdapter.getSelectedUserId())) {
            activity.submitApproval(approvalId, approvalType, activity.optionAdapter.getSelectedUserId(), step, reason);
        } else {
            Toast.makeText(activity, "获取联系人失败，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }
}
