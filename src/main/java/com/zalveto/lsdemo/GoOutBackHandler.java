/*
 * Error listener whose back hook only hides the activity's loading indicator, so a failed request
 * does not leave it showing.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class GoOutBackHandler extends BaseErrorListener {
    final ToolsApplyGoOutActivity activity;

    GoOutBackHandler(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    protected void back() {
        this.activity.hideLoading();
    }
}
