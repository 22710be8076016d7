/*
 * Applies a tapped approver from the overtime form's approver grid. The row position indexes
 * activity.approvers, whose entry supplies the stored user id and the shown name. The grid then
 * collapses and the hint shows again.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

class OvertimeApproverItemListener implements AdapterView.OnItemClickListener {

	final ToolsApplyWorkOverTimeActivity activity;

	OvertimeApproverItemListener(ToolsApplyWorkOverTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must be a valid index into approvers.
		this.activity.approveUser = ((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserId();
		this.activity.approverText.setText(((ModelApprovalRecordPersons) this.activity.approvers.get(position)).getUserName());
		this.activity.expandIcon.setImageResource(R.drawable.icon_down_arrow);
		this.activity.approverGrid.setVisibility(View.GONE);
		this.activity.approverEmptyHint.setVisibility(View.VISIBLE);
	}
}
