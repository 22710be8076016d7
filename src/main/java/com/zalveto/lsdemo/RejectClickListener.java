/*
 * Submits the record from the detail screen without choosing an approver, using type 2, an empty
 * user id and step 0.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailApprove;

/**
 * 审批理由为空时提示，否则直接提交审批结果。
 */
class RejectClickListener implements View.OnClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final ModelApprovalRecordMyApprovalDetailApprove approve;

    RejectClickListener(ToolsApprovalRecordMyApprovalDetailActivity activity, ModelApprovalRecordMyApprovalDetailApprove approve) {
        this.activity = activity;
        this.approve = approve;
    }

    @Override
    public void onClick(View v) {
        // This is the same empty check the approve button uses on activity.approvalId, which is
        // passed as the last argument.
        if (TextUtils.isEmpty(activity.approvalId)) {
            Toast.makeText(activity, "请输入审批理由", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.submitApproval(approve.getId(), 2, "", 0, activity.approvalId);
    }
}
