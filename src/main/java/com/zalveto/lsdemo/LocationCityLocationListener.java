/*
 * Receives a location fix for LocationCityAct and reports the outcome. A failed fix or an empty
 * city shows a failure toast. An unsupported city updates the status text and colour. A supported
 * city sends message 514 to the activity's handler.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;

import java.util.Arrays;

class LocationCityLocationListener implements BDLocationListener {

    final LocationCityAct activity;

    LocationCityLocationListener(LocationCityAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix or a server error only shows the toast. Unlike the empty-city case, it sends
        // no handler message and leaves currentCity unchanged.
        if (location == null || location.getLocType() == BDLocation.TypeServerError) {
            Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.currentCity = AppUtils.removeLastChar(location.getCity());
        // An empty city falls back to AppConfig.cityCode, so currentCity holds the configured city
        // when message 515 goes out.
        if (TextUtils.isEmpty(activity.currentCity)) {
            //定位失败
            activity.currentCity = AppConfig.cityCode;
            Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
            activity.handler.sendEmptyMessage(515);
        } else {
            //定位成功
            if (!Arrays.asList(activity.cityNames).contains(activity.currentCity)) {
                activity.locating = false;
                activity.locationStatusText.setText(activity.getResources().getString(R.string
                        .not_supported));
                activity.locationText.setTextColor(activity.getResources().getColor(R.color
                        .text_color_not_allowed));
            } else {
                activity.handler.sendEmptyMessage(514);
            }
        }
    }
}
