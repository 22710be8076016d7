/*
 * Clears only the chosen end time, leaves the start as it is, and closes the dialog.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class ClearFormClickListener implements OnClickListener {

	final ToolsApplyLeaveActivity activity;
	private final AlertDialog dialog;

	ClearFormClickListener(ToolsApplyLeaveActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Zero marks the end as unset, so a later start confirmation skips the range checks
		// against it.
		activity.endTimeMillis = 0;
		activity.endSummaryLayout.setVisibility(View.VISIBLE);
		activity.endDetailLayout.setVisibility(View.GONE);
		activity.endDateText.setText("");
		activity.endTimeText.setText("");
		// The span label depended on the end time, so it is blanked.
		activity.startSectionLabel.setText("");
		dialog.dismiss();
	}
}
