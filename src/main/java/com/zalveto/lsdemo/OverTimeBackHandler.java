/*
 * Error callback for ToolsApplyWorkOverTimeActivity requests. back() hides the activity's loading
 * indicator, as ApplyBackHandler does.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class OverTimeBackHandler extends BaseErrorListener {
    final ToolsApplyWorkOverTimeActivity activity;

    OverTimeBackHandler(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    protected void back() {
        activity.hideLoading();
    }
}
