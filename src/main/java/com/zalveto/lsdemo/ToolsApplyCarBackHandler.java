/*
 * Supplies BaseErrorListener's back hook for ToolsApplyCarActivity, hiding the activity's loading
 * indicator through dismissLoading.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ToolsApplyCarBackHandler extends BaseErrorListener {
    final ToolsApplyCarActivity activity;

    ToolsApplyCarBackHandler(ToolsApplyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        activity.dismissLoading();
    }

}
