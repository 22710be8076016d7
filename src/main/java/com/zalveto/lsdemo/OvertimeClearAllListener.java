/*
 * Clears both ends of the overtime period and closes the dialog. Zero in startTime and endTime
 * marks a side as unset, and OvertimeStartConfirmListener tests endTime for that before comparing.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class OvertimeClearAllListener implements View.OnClickListener {

	final ToolsApplyWorkOverTimeActivity activity;
	private final AlertDialog dialog;

	OvertimeClearAllListener(ToolsApplyWorkOverTimeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.activity.startTime = 0L;
		this.activity.startHint.setVisibility(View.VISIBLE);
		this.activity.startPickerPanel.setVisibility(View.GONE);
		this.activity.startDateView.setText("");
		this.activity.startTimeView.setText("");
		this.activity.endTime = 0L;
		this.activity.endHint.setVisibility(View.VISIBLE);
		this.activity.endPickerPanel.setVisibility(View.GONE);
		this.activity.endDateView.setText("");
		this.activity.endTimeView.setText("");
		// The span label is cleared too, since no pair of times is left for it to describe.
		this.activity.timeSectionLabel.setText("");
		this.dialog.dismiss();
	}
}
