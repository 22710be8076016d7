/*
 * Error callback for requests started by ToolsApplyWorkOverTimeActivity: when BaseErrorListener
 * invokes back(), the activity's loading indicator is hidden.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApplyBackHandler extends BaseErrorListener {
    final ToolsApplyWorkOverTimeActivity activity;

    ApplyBackHandler(ToolsApplyWorkOverTimeActivity toolsapplyworkovertimeactivity) {
        activity = toolsapplyworkovertimeactivity;
    }

    @Override
    protected void back() {
        activity.hideLoading();
    }
}
