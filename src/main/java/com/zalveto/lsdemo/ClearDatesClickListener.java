/*
 * Clears both the chosen start time and the chosen end time back to their unset state, then closes
 * the dialog.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class ClearDatesClickListener implements OnClickListener {

	final ToolsApplyLeaveActivity activity;
	private final AlertDialog dialog;

	ClearDatesClickListener(ToolsApplyLeaveActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Zero is the unset value: StartTimeConfirmListener runs its range checks only when
		// endTimeMillis is not zero.
		activity.startTimeMillis = 0;
		activity.startSummaryLayout.setVisibility(View.VISIBLE);
		activity.startDetailLayout.setVisibility(View.GONE);
		activity.startDateText.setText("");
		activity.startTimeText.setText("");

		activity.endTimeMillis = 0;
		activity.endSummaryLayout.setVisibility(View.VISIBLE);
		activity.endDetailLayout.setVisibility(View.GONE);
		activity.endDateText.setText("");
		activity.endTimeText.setText("");

		// The span label is blanked too, since it was computed from the pair just cleared.
		activity.startSectionLabel.setText("");
		dialog.dismiss();
	}
}
