/*
 * Reacts to the four tabs of a RadioGroup in ToolsApprovalRecordFromMeMainActivity. It shows the
 * indicator under the checked tab, hides the other three, and then calls switchFragment with that
 * tab's number. The activity owns the four indicator views, and they must be assigned before the
 * first check change.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.RadioGroup;

class ApprovalTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ToolsApprovalRecordFromMeMainActivity activity;

    ApprovalTabCheckListener(ToolsApprovalRecordFromMeMainActivity toolsapprovalrecordfrommemainactivity) {
        activity = toolsapprovalrecordfrommemainactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Tab index passed on to the activity, 1 to 4
        int flag = 1;
        // Example: checking the refuse tab makes refuseIndicator visible, hides the other three
        // and sets flag to 2. An id outside these four cases leaves every indicator unchanged and
        // keeps flag at 1.
        switch (i) {
            case R.id.tools_approval_record_me_tab_agree:
                activity.agreeIndicator.setVisibility(View.VISIBLE);
                activity.refuseIndicator.setVisibility(View.INVISIBLE);
                activity.waitIndicator.setVisibility(View.INVISIBLE);
                activity.cancelIndicator.setVisibility(View.INVISIBLE);
                break;

            case R.id.tools_approval_record_me_tab_refuse:
                activity.refuseIndicator.setVisibility(View.VISIBLE);
                activity.agreeIndicator.setVisibility(View.INVISIBLE);
                activity.waitIndicator.setVisibility(View.INVISIBLE);
                activity.cancelIndicator.setVisibility(View.INVISIBLE);
                flag = 2;
                break;

            case R.id.tools_approval_record_me_tab_wait:
                activity.waitIndicator.setVisibility(View.VISIBLE);
                activity.agreeIndicator.setVisibility(View.INVISIBLE);
                activity.refuseIndicator.setVisibility(View.INVISIBLE);
                activity.cancelIndicator.setVisibility(View.INVISIBLE);
                flag = 3;
                break;

            case R.id.tools_approval_record_me_tab_cancel:
                activity.cancelIndicator.setVisibility(View.VISIBLE);
                activity.agreeIndicator.setVisibility(View.INVISIBLE);
                activity.refuseIndicator.setVisibility(View.INVISIBLE);
                activity.waitIndicator.setVisibility(View.INVISIBLE);
                flag = 4;
                break;
        }
        // Runs for every check change, including an unmatched id, which then selects fragment 1.
        activity.switchFragment(flag);
    }
}
