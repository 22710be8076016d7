/*
 * Handles the two buttons of the support-call dialog on TaxiOrderListAct: confirm dials a fixed
 * support number and closes callDialog, while cancel only closes it.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class CallDialogClickListener implements OnDialogButtonClickListener {

	final TaxiOrderListAct activity;

	CallDialogClickListener(TaxiOrderListAct activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_confirm:
			// 点击呼叫客服
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:4000000000"));
			// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE
			// permission.
			activity.startActivity(intent);
			activity.callDialog.dismiss();
			break;
		case R.id.btn_dialog_cancel:
			activity.callDialog.dismiss();
			break;
		}
	}

}
