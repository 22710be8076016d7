/*
 * Click handler that closes ToolsApprovalRecordFromMeDetailActivity by calling finish() on it,
 * with no other step.
 */
package com.zalveto.lsdemo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ToolsApprovalRecordFromMeDetailActivity activity;

    FinishClickListener(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity) {
        activity = toolsapprovalrecordfrommedetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
