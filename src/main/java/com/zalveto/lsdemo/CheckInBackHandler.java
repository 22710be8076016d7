/*
 * Hides the check-in activity's loading indicator each time the base error listener invokes
 * back().
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

/**
 * 请求结束后隐藏加载框。
 */
class CheckInBackHandler extends BaseErrorListener {
    final ToolsCheckInOrOutActivity activity;

    CheckInBackHandler(ToolsCheckInOrOutActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        activity.hideLoading();
    }
}
