/*
 * Handles only the confirm_not_cancel button of the reorder dialog: it dismisses the dialog and
 * requests the order again by orderId; other buttons leave the dialog open.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class LoadingDismissListener implements OnDialogButtonClickListener{
	final CallingCarSucAct activity;
	
	LoadingDismissListener(CallingCarSucAct activity){
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_not_cancel:
			activity.reorderDialog.dismiss();
			activity.requestOrderById(activity.orderId);
		break;
		}
	}
}
