/*
 * Error callback for the announcement detail request; back() only dismisses the loading dialog and
 * leaves whatever the screen already shows.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class AnnouncementDetailBackHandler extends BaseErrorListener {

	final ToolsCompanyAnnouncementDetailActivity activity;

	AnnouncementDetailBackHandler(ToolsCompanyAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void back() {
		activity.dismissLoadingDialog();
	}
}
