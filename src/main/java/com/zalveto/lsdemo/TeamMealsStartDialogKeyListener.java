/*
 * Closes the team-meal start dialog on the first press of the back key and consumes that event.
 * Repeats and other keys return false so default handling goes on.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class TeamMealsStartDialogKeyListener implements DialogInterface.OnKeyListener {

	final ToolsApplyTeamMealsActivity activity;
	private final AlertDialog dialog;

	TeamMealsStartDialogKeyListener(ToolsApplyTeamMealsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Dismisses the dialog held since construction, not the one passed in.
			this.dialog.dismiss();
			consumed = true;
		}
		return consumed;
	}
}
