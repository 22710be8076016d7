/*
 * Error callback for ToolsApprovalRecordFromMeDetailActivity. back() dismisses the activity's
 * loading dialog, the same action as ApprovalDetailBackHandler, so a failed request leaves no
 * spinner.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApprovalDetailBackHandler2 extends BaseErrorListener {
    final ToolsApprovalRecordFromMeDetailActivity activity;

    ApprovalDetailBackHandler2(ToolsApprovalRecordFromMeDetailActivity toolsapprovalrecordfrommedetailactivity) {
        activity = toolsapprovalrecordfrommedetailactivity;
    }

    @Override
    protected void back() {
        activity.dismissLoading();
    }
}
