/*
 * Handles a tap on an approver grid cell by reading the approver at that position from the
 * activity's approvers list, which GoOutApproverResponseListener fills. It stores the user id,
 * shows the user name, resets the expand icon and swaps the grid for the approver panel.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class GoOutApproverClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyGoOutActivity activity;

    GoOutApproverClickListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.approver = ((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserId();
        this.activity.approverView.setText(((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserName());
        this.activity.expandIcon.setImageResource(R.drawable.tools_take_release_out_selector);
        this.activity.approverGrid.setVisibility(View.GONE);
        this.activity.approverPanel.setVisibility(View.VISIBLE);
    }
}
