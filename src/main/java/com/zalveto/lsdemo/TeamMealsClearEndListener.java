/*
 * Clears only the team-meal end time and closes the dialog, leaving the start untouched.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class TeamMealsClearEndListener implements View.OnClickListener {

	final ToolsApplyTeamMealsActivity activity;
	private final AlertDialog dialog;

	TeamMealsClearEndListener(ToolsApplyTeamMealsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// With endMillis at 0, a later start confirmation skips its comparison with the end.
		this.activity.endMillis = 0L;
		this.activity.endHint.setVisibility(View.VISIBLE);
		this.activity.endDatePanel.setVisibility(View.GONE);
		this.activity.endDateText.setText("");
		this.activity.endTimeText.setText("");
		this.dialog.dismiss();
	}
}
