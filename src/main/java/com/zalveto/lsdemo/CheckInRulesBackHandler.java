/*
 * Error callback for the check-in rules request; back() only hides the loading indicator, with no
 * message and no retry.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

/**
 * 回调处理
 */
class CheckInRulesBackHandler extends BaseErrorListener {
    final ToolsCheckInOrOutRulesActivity activity;

    CheckInRulesBackHandler(ToolsCheckInOrOutRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        activity.hideLoading();
    }

}
