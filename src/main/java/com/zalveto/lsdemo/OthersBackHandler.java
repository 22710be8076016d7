/*
 * Error listener for the other-requests screen whose back() hook only hides the loading indicator.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class OthersBackHandler extends BaseErrorListener {

	final ToolsApplyOthersActivity activity;

	OthersBackHandler(ToolsApplyOthersActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void back() {
		activity.hideLoading();
	}
}
