/*
 * Handles the two buttons of the call dialog: confirm_cancel starts a phone call to the activity's
 * phoneNumber and then dismisses callDialog, while confirm_not_cancel only dismisses it; any other
 * id is ignored.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class CallPhoneDialogListener implements OnDialogButtonClickListener{
	final CallingCarSucAct activity;

	CallPhoneDialogListener(CallingCarSucAct activity){
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_cancel:
				// ACTION_CALL dials at once without showing the dialer; with phoneNumber 123 the
				// URI is tel:123.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+activity.phoneNumber));
				activity.startActivity(intent);
				activity.callDialog.dismiss();
				break;
			case R.id.confirm_not_cancel:
				activity.callDialog.dismiss();
				break;
		}
	}
}
