/*
 * Confirm dialog listener for the message screen. Positive clears the app cache, dismisses the
 * dialog and then sends message 516 to the screen's handler. Negative only dismisses, and other
 * ids are ignored.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.util.FileUtil;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class MessageDialogClickListener implements OnDialogButtonClickListener {
	final MessageAct messageAct;

	MessageDialogClickListener(MessageAct messageAct) {
		this.messageAct = messageAct;
	}

	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btn_positive:
			FileUtil.clearAppCache(messageAct);
			messageAct.confirmDialog.dismiss();
			messageAct.handler.sendEmptyMessage(516);
			break;
		case R.id.btn_negative:
			messageAct.confirmDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
