/*
 * Turns a Baidu location fix into the activity's currentCity and reports through the activity
 * handler: 514 when a city name was found, 515 after falling back to AppConfig.cityCode, and only
 * a failure toast when no usable fix arrived.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;

class CityLocationListener implements BDLocationListener{
	final CarCityAct activity;
	
	CityLocationListener(CarCityAct activity){
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && location.getLocType() != 167) {
			// The city name is stored with its last character dropped by AppUtils.removeLastChar.
			activity.currentCity = AppUtils.removeLastChar(location.getCity());
			// An empty name counts as a failure: the configured city code is used instead and the
			// failure toast still shows.
			if (TextUtils.isEmpty(activity.currentCity)) {
				activity.currentCity = AppConfig.cityCode;
				Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
				activity.handler.sendEmptyMessage(515);
			} else {
				activity.handler.sendEmptyMessage(514);
			}
		} else {
			Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
		}
	}
}
