/*
 * Reacts to the radio choice between the two car buttons by setting the activity's serviceType and
 * the submit button label, then asking the activity to recompute its submit state. Both choices
 * select the same "taxi" tab; only serviceType (1 or 2) and the label text differ.
 */
package com.zalveto.lsdemo;

import android.widget.RadioGroup;

import com.zalveto.lsdemo.util.LogUtil;

class CarTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ToolsApplyCarUniqueDriverActivityBak activity;

    CarTabCheckListener(ToolsApplyCarUniqueDriverActivityBak toolsApplyCarUniqueDriverActivityBak) {
        this.activity = toolsApplyCarUniqueDriverActivityBak;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.car_taxi_btn:
                LogUtil.logDebug("ToolsApplyCarUniqueDriverActivityBak", "-----nav_taxi----");
                this.activity.tabHost.setCurrentTabByTag("taxi");
                this.activity.serviceType = 1;
                this.activity.submitButton.setText(this.activity.getResources().getString(R.string.tools_apply_car_submit));
                // updateSubmitState is called last, after serviceType and the label have changed.
                this.activity.updateSubmitState();
                return;
            case R.id.car_unique_btn:
                LogUtil.logDebug("ToolsApplyCarUniqueDriverActivityBak", "-----nav_car----");
                this.activity.tabHost.setCurrentTabByTag("taxi");
                this.activity.serviceType = 2;
                this.activity.submitButton.setText(this.activity.getResources().getString(R.string.tools_apply_car_ensure_order));
                this.activity.updateSubmitState();
                return;
            // Any other checked id leaves tab, serviceType and label unchanged.
            default:
                return;
        }
    }
}
