/*
 * Click handler that starts the cancel flow on ToolsApprovalRecordFromMeDetailActivity for the
 * model captured at construction, passing that model's id to requestDetailByAid.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMeDetailApprove;

class CancelApplyClickListener implements View.OnClickListener {
    final ToolsApprovalRecordFromMeDetailActivity activity;
    private final ModelApprovalRecordMeDetailApprove approve;

    CancelApplyClickListener(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity, ModelApprovalRecordMeDetailApprove modelapprovalrecordmedetailapprove) {
        activity = toolsapprovalrecordfrommedetailactivity;
        approve = modelapprovalrecordmedetailapprove;
    }

    @Override
    public void onClick(View view) {
        // isEmpty covers both null and "". Either case shows a fixed toast instead of calling
        // requestDetailByAid.
        if (!TextUtils.isEmpty(approve.getId())) {
            activity.requestDetailByAid(approve.getId());
        } else {
            Toast.makeText(activity, "\u83b7\u53d6\u64a4\u9500id\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }
}
