/*
 * Click listener that closes the check-in rules screen by finishing its activity on any click of
 * the attached view.
 */
package com.zalveto.lsdemo;

import android.view.View;

/**
 * 关闭签到规则页面。
 */
class CloseRulesClickListener implements View.OnClickListener {
    final ToolsCheckInOrOutRulesActivity activity;

    CloseRulesClickListener(ToolsCheckInOrOutRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
