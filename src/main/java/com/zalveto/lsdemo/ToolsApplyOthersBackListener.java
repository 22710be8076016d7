/*
 * Extends BaseErrorListener. Its back hook only hides the loading view of
 * ToolsApplyOthersActivity.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ToolsApplyOthersBackListener extends BaseErrorListener {
    final ToolsApplyOthersActivity activity;

    ToolsApplyOthersBackListener(ToolsApplyOthersActivity toolsApplyOthersActivity) {
        activity = toolsApplyOthersActivity;
    }

    @Override
    protected void back() {
        activity.hideLoading();
    }
}
