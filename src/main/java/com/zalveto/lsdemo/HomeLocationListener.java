/*
 * Receives location fixes for HomeAct and offers a city switch when the located city is in
 * cityList and is not already current.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;

import java.util.Arrays;

class HomeLocationListener implements BDLocationListener {
    final HomeAct activity;

    HomeLocationListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || location.getLocType() == BDLocation.TypeServerError) {
            // A failed fix is reported to the activity as message 517 and does not stop
            // HomeLocationPollThread.
            activity.handler.sendEmptyMessage(517);
            return;
        }
        activity.tempText = AppUtils.removeLastChar(location.getCity());
        AppConfig.companyName = activity.tempText;
        if (TextUtils.isEmpty(activity.tempText)) {
            activity.tempText = AppConfig.cityCode;
            return;
        }
        if (Arrays.asList(activity.cityList).contains(activity.tempText) && !activity.tempText.equals(AppConfig.cityCode)) {
            // Setting locationFailed here ends HomeLocationPollThread's loop, so only an offered
            // switch stops the polling early.
            activity.locationFailed = true;
            activity.showCitySwitchDialog(activity.tempText);
        }
    }
}
