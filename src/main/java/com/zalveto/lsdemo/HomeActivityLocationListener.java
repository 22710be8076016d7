/*
 * Receives location fixes for HomeActivity and offers to switch city when the located city is
 * supported and differs from AppConfig.cityCode.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;

import java.util.Arrays;

class HomeActivityLocationListener implements BDLocationListener {
    final HomeActivity activity;

    HomeActivityLocationListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix or a server error is ignored without feedback, so HomeActivityPollThread
        // keeps asking.
        if (location == null || location.getLocType() == BDLocation.TypeServerError) return;
        activity.extraText = AppUtils.removeLastChar(location.getCity());
        AppConfig.companyName = activity.extraText;
        if (TextUtils.isEmpty(activity.extraText)) {
            activity.extraText = AppConfig.cityCode;
        } else if (Arrays.asList(activity.cityNames).contains(activity.extraText) &&
                !activity.extraText.equals(AppConfig.cityCode)) {
            // Setting locationEnabled ends HomeActivityPollThread's loop. A matching, different
            // city is the only case here that sets it.
            activity.locationEnabled = true;
            activity.showCityDialog(activity.extraText);
        }
    }
}
