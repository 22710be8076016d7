/*
 * Keeps the two tab indicators in step with the checked radio button and asks the main activity to
 * show the matching page. The wait button maps to page type 1 and the done button to type 2.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.RadioGroup;

/**
 * 切换待审批/已审批标签，更新指示条并切换页面。
 */
class ApprovalTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ToolsApprovalRecordMyApprovalMainActivity activity;

    ApprovalTabCheckedListener(ToolsApprovalRecordMyApprovalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts at 1, so an unmatched checkedId leaves both indicators as they were but still
        // switches to page type 1.
        int type = 1;
        switch (checkedId) {
            case R.id.rbApprovalMainWait:
                activity.waitIndicator.setVisibility(View.VISIBLE);
                activity.doneIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.rbApprovalMainDone:
                type = 2;
                activity.doneIndicator.setVisibility(View.VISIBLE);
                activity.waitIndicator.setVisibility(View.INVISIBLE);
                break;
        }
        activity.switchFragment(type);
    }
}
