/*
 * Clears only the overtime end time and closes the dialog, leaving the start as chosen.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class OvertimeClearEndListener implements View.OnClickListener {

	final ToolsApplyWorkOverTimeActivity activity;
	private final AlertDialog dialog;

	OvertimeClearEndListener(ToolsApplyWorkOverTimeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Zero marks the end unset, so a later start confirmation skips its start-versus-end
		// checks.
		this.activity.endTime = 0L;
		this.activity.endHint.setVisibility(View.VISIBLE);
		this.activity.endPickerPanel.setVisibility(View.GONE);
		this.activity.endDateView.setText("");
		this.activity.endTimeView.setText("");
		this.activity.timeSectionLabel.setText("");
		this.dialog.dismiss();
	}
}
