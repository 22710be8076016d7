/*
 * Reacts to the cancel dialog shown while a car is being called: confirming dismisses it, stops
 * the loading spinner and queries the order detail again, and the other button only dismisses.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class CallingCarDialogListener implements OnDialogButtonClickListener {
	final CallingCarAct activity;
	
	CallingCarDialogListener(CallingCarAct activity){
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_cancel:
			activity.cancelDialog.dismiss();
			activity.loadingView.clearAnimation();
			// carBean must be non-null when this button is pressed, since its orderID is read
			// directly.
			activity.queryOrderDetail(activity.carBean.orderID);
			break;
		case R.id.confirm_not_cancel:
			activity.cancelDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
