/*
 * Keeps activity.reason equal to the reason field's whole text after every edit; the other two
 * callbacks do nothing.
 */
package com.zalveto.lsdemo;

import android.text.Editable;
import android.text.TextWatcher;

class LeaveReasonTextWatcher implements TextWatcher {

	final ToolsApplyLeaveActivity activity;

	LeaveReasonTextWatcher(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.reason = s.toString();
	}
}
