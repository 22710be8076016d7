/*
 * Resets both the start and the end of the team-meal period and closes the dialog. Zero in
 * startMillis and endMillis means unset, and TeamMealsStartConfirmListener checks endMillis for
 * it.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

class TeamMealsClearAllListener implements View.OnClickListener {

	final ToolsApplyTeamMealsActivity activity;
	private final AlertDialog dialog;

	TeamMealsClearAllListener(ToolsApplyTeamMealsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.activity.startMillis = 0L;
		// Each side shows its hint again and hides its date panel, and its date and time texts are
		// emptied.
		this.activity.startHint.setVisibility(View.VISIBLE);
		this.activity.startDatePanel.setVisibility(View.GONE);
		this.activity.startDateText.setText("");
		this.activity.startTimeText.setText("");
		this.activity.endMillis = 0L;
		this.activity.endHint.setVisibility(View.VISIBLE);
		this.activity.endDatePanel.setVisibility(View.GONE);
		this.activity.endDateText.setText("");
		this.activity.endTimeText.setText("");
		this.dialog.dismiss();
	}
}
