/*
 * On a back key event with no repeats, closes the dialog held by this listener and consumes the
 * event; any other key returns false.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener22 implements DialogInterface.OnKeyListener {

	final ToolsApplyLeaveActivity activity;
	private final AlertDialog dialog;

	DialogBackKeyListener22(ToolsApplyLeaveActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Uses the dialog field, not the onKey parameter.
			this.dialog.dismiss();
			return true;
		}
		return false;
	}
}
