/*
 * Error listener for the leave screen; its back() hook only hides the loading indicator.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class LeaveBackHandlerAlt extends BaseErrorListener {

	final ToolsApplyLeaveActivity activity;

	LeaveBackHandlerAlt(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void back() {
		activity.hideLoading();
	}
}
