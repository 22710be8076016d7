/*
 * Click handler for the approve action on ToolsApprovalRecordMyApprovalDetailActivity. It requires
 * the text kept in activity.approvalId, then submits through submitApproval using the id of the
 * model captured at construction.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailApprove;

class ApproveClickListener implements View.OnClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final ModelApprovalRecordMyApprovalDetailApprove approve;

    ApproveClickListener(ToolsApprovalRecordMyApprovalDetailActivity toolsapprovalrecordmyapprovaldetailactivity, ModelApprovalRecordMyApprovalDetailApprove modelapprovalrecordmyapprovaldetailapprove) {
        activity = toolsapprovalrecordmyapprovaldetailactivity;
        approve = modelapprovalrecordmyapprovaldetailapprove;
    }

    @Override
    public void onClick(View view) {
        // approvalId arrives trimmed from ApprovalNoteTextWatcher. Null, empty or blank input
        // stops here with a fixed toast.
        if (TextUtils.isEmpty(activity.approvalId)) {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u5ba1\u6279\u7406\u7531", Toast.LENGTH_SHORT).show();
        } else {
            // Apart from the model id and the entered text, the arguments 1, "" and 0 are fixed
            // for this button.
            activity.submitApproval(approve.getId(), 1, "", 0, activity.approvalId);
        }
    }
}
