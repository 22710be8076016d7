/*
 * Starts the approve action on the detail screen. It refuses an empty activity.approvalId, which
 * it passes on as the last argument. It then opens the forward dialog if approvers are already
 * cached in forwardTargets, and otherwise requests them first.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailApprove;

/**
 * 审批理由为空时提示；已有审批人列表时直接弹出选择框，否则先请求审批人列表。
 */
class ApproveClickListener2 implements View.OnClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final ModelApprovalRecordMyApprovalDetailApprove approve;

    ApproveClickListener2(ToolsApprovalRecordMyApprovalDetailActivity activity, ModelApprovalRecordMyApprovalDetailApprove approve) {
        this.activity = activity;
        this.approve = approve;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.approvalId)) {
            Toast.makeText(activity, "请输入审批理由", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-empty forwardTargets means the list is already loaded, so no request is made. Both
        // paths pass the record id with 3 and 0.
        if (activity.forwardTargets != null && activity.forwardTargets.size() > 0) {
            activity.showForwardDialog(approve.getId(), 3, 0, activity.approvalId);
        } else {
            int approvalType = approve.getType();
            // The request path also carries the record's own type, read from the approve object
            // held since construction.
            activity.requestApproverList(approvalType, approve.getId(), 3, 0, activity.approvalId);
        }
    }
}
