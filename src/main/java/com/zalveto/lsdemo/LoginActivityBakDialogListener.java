/*
 * Dialog button listener for the backup login screen: the raw confirm button dismisses its error
 * dialog, and every other button id is ignored.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class LoginActivityBakDialogListener implements OnDialogButtonClickListener {
	final LoginActivityBak loginActivityBak;

	LoginActivityBakDialogListener(LoginActivityBak loginActivityBak) {
		this.loginActivityBak = loginActivityBak;
	}

	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_btn_raw_confirm:
			loginActivityBak.errorDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
