/*
 * Click handler that forwards every click to the activity's submitOrder, whatever view was
 * clicked.
 */
package com.zalveto.lsdemo;

import android.view.View;

class CarActionClickListener implements View.OnClickListener {
    final ToolsApplyCarUniqueDriverActivityBak activity;

    CarActionClickListener(ToolsApplyCarUniqueDriverActivityBak toolsApplyCarUniqueDriverActivityBak) {
        this.activity = toolsApplyCarUniqueDriverActivityBak;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitOrder();
    }
}
