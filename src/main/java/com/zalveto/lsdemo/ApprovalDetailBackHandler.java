/*
 * Error callback for requests from ToolsApprovalRecordFromMeDetailActivity: when BaseErrorListener
 * calls back(), the activity's loading dialog is dismissed, so a failed request leaves no spinner.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApprovalDetailBackHandler extends BaseErrorListener {
    final ToolsApprovalRecordFromMeDetailActivity activity;

    ApprovalDetailBackHandler(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity) {
        activity = toolsapprovalrecordfrommedetailactivity;
    }

    @Override
    protected void back() {
        activity.dismissLoading();
    }
}
