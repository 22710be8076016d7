/*
 * Supplies BaseErrorListener's back hook for ToolsApplyCarMainActivity by hiding its loading
 * indicator through dismissLoading.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ToolsApplyCarMainBackHandler extends BaseErrorListener {
    final ToolsApplyCarMainActivity activity;

    ToolsApplyCarMainBackHandler(ToolsApplyCarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        activity.dismissLoading();
    }
}
