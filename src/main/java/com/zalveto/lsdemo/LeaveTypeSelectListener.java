/*
 * Records the chosen leave type and shows its label when a radio option is selected.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.MultiLineRadioGroup;
import com.zalveto.lsdemo.view.OnCheckedChangeListener;

class LeaveTypeSelectListener implements OnCheckedChangeListener {

	final ToolsApplyLeaveActivity activity;

	LeaveTypeSelectListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(MultiLineRadioGroup group, int checkedId,
			boolean isChecked) {
		// 隐藏键盘
		activity.hideKeyboard();
		// checkedId is stored as it is and also used as the index into getChildValues, so ids must
		// be positions: id 2 shows the third label.
		activity.leaveTypeChild = checkedId;
		activity.leaveTypeText.setText((CharSequence) activity.leaveTypeGroup.getChildValues().get(checkedId));
	}

}
