/*
 * A second BaseErrorListener for ToolsApplyCarMainActivity whose back hook also hides the loading
 * indicator via dismissLoading.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ToolsApplyCarMainExitHandler extends BaseErrorListener {
    final ToolsApplyCarMainActivity activity;

    ToolsApplyCarMainExitHandler(ToolsApplyCarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        activity.dismissLoading();
    }
}
