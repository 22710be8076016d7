/*
 * Records the chosen request type, counted from one, and shows its label.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.view.MultiLineRadioGroup;
import com.zalveto.lsdemo.view.OnCheckedChangeListener;

class OthersTypeSelectListener implements OnCheckedChangeListener {

	final ToolsApplyOthersActivity activity;

	OthersTypeSelectListener(ToolsApplyOthersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(MultiLineRadioGroup group, int checkedId, boolean isChecked) {
		// 隐藏键盘
		activity.hideKeyboard();
		// checkedId is a zero-based position used to index the labels, while leaveType is stored
		// one higher: position 0 gives 1.
		activity.leaveType = checkedId + 1;
		activity.typeText.setText((CharSequence) activity.typeGroup.getChildValues().get(checkedId));
	}

}
