/*
 * Opens BaiduMapOverlayAct for the current order, passing the activity's orderDetail under the
 * extra key "bean".
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.view.View;

class MapOpenClickListener implements View.OnClickListener{

	final CallingCarSucAct activity;

	MapOpenClickListener(CallingCarSucAct activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BaiduMapOverlayAct.class);
		intent.putExtra("bean", activity.orderDetail);
		activity.startActivity(intent);
	}
}
