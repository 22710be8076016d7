/*
 * Handles a tap in the approver grid: the tapped position indexes approverList, whose entry
 * supplies both the stored approver id and the shown name, and then the grid collapses.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class ApproverPickListener implements OnItemClickListener {

	final ToolsApplyLeaveActivity activity;

	ApproverPickListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position arg2 must match the order of approverList, so the grid has to list approvers in
		// the same order as that list.
		activity.approverUserId = ((ModelApprovalRecordPersons) activity.approverList.get(arg2)).getUserId();

		activity.gridHint.setText(((ModelApprovalRecordPersons) activity.approverList.get(arg2)).getUserName());
		// The down arrow, the hidden grid and the visible placeholder together restore the
		// collapsed state.
		activity.toggleArrow.setImageResource(R.drawable.ic_down_arrow);
		activity.approverGrid.setVisibility(View.GONE);
		activity.picPlaceholder.setVisibility(View.VISIBLE);
	}

}
