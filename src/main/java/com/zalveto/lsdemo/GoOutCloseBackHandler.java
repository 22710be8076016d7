/*
 * Error listener whose back hook only hides the activity's loading indicator when a request fails.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class GoOutCloseBackHandler extends BaseErrorListener {
    final ToolsApplyGoOutActivity activity;

    GoOutCloseBackHandler(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    protected void back() {
        this.activity.hideLoading();
    }
}
