/*
 * Error listener for a leave request whose back() hook only hides the activity's loading
 * indicator.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class LeaveBackHandler extends BaseErrorListener {

	final ToolsApplyLeaveActivity activity;

	LeaveBackHandler(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void back() {
		activity.hideLoading();
	}
}
