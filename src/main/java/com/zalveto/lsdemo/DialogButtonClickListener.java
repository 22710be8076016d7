/*
 * Handles the two buttons of the activity's commonDialog: the right one closes it and opens this
 * app's settings screen, and the left one only closes it.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class DialogButtonClickListener implements OnDialogButtonClickListener {

	final ToolsApplyLeaveActivity activity;

	DialogButtonClickListener(ToolsApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.right_button:
			// Dismissed before settings open, so the dialog is gone when the user comes back.
			activity.commonDialog.dismiss();
			AppUtils.openAppSettings(activity, activity.getPackageName());
			break;
		case R.id.left_button:
			activity.commonDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
