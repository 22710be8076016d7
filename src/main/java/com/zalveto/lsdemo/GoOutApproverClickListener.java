package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class GoOutApproverClickListener implements AdapterView.OnItemClickListener {
    final ToolsApplyGoOutActivity activity;

    GoOutApproverClickListener(ToolsApplyGoOutActivity toolsApplyGoOutActivity) {
        this.activity = toolsApplyGoOutActivity;
    }

    /**
     * position indexes approverList directly, so the adapter must list approvers in the same
     * order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.approverId = ((ModelApprovalRecordPersons) this.activity.approverList.get(position)).getUserId();
        this.activity.approverNameText.setText(((ModelApprovalRecordPersons) this.activity.approverList.get(position)).getUserName());
        this.activity.approverArrow.setImageResource(R.drawable.tools_take_release_out_selector);
        // 8 is GONE and 0 is VISIBLE: this collapses the list and shows the chosen approver.
        this.activity.approverListLayout.setVisibility(8);
        this.activity.selectedApproverLayout.setVisibility(0);
    }
}
