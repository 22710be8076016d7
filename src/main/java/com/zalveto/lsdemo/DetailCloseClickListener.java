/*
 * Close button handler that finishes the announcement detail activity.
 */
package com.zalveto.lsdemo;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {

	final ToolsCompanyAnnouncementDetailActivity activity;

	DetailCloseClickListener(ToolsCompanyAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
