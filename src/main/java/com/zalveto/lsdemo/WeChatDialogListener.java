/*
 * Both buttons dismiss the activity's cancelDialog; only confirm_cancel then requests the order
 * again by orderId so the screen is rebuilt from a fresh order request.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class WeChatDialogListener implements OnDialogButtonClickListener{
	final CallingCarSucAct activity;
	
	WeChatDialogListener(CallingCarSucAct activity){
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_cancel:
			activity.cancelDialog.dismiss();
			//此处是取消，调用重新显示界面
			activity.requestOrderById(activity.orderId);
			break;
		case R.id.confirm_not_cancel:
			activity.cancelDialog.dismiss();
			break;
		}
	}
}
