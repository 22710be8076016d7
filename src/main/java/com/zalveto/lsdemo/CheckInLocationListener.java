/*
 * Receives each location fix and stores its longitude, latitude and address on the check-in
 * activity. It sends message 514 to the handler the first time a usable address arrives while
 * locationEnabled is set.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 接收定位结果，保存经纬度和地址。
 */
class CheckInLocationListener implements BDLocationListener {
    final ToolsCheckInOrOutActivity activity;

    CheckInLocationListener(ToolsCheckInOrOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        activity.hideLoading();
        // A null fix or a server error returns before any field is written, so the earlier
        // coordinates stay in place.
        if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
            Toast.makeText(activity, "获取位置信息失败，查看网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.longitude = bdLocation.getLongitude();
        activity.latitude = bdLocation.getLatitude();
        //获取详细地址信息
        activity.locationStr = bdLocation.getAddrStr();
        // The coordinates are stored even when the address is empty; only the text reports the
        // failure.
        if (TextUtils.isEmpty(activity.locationStr)) {
            activity.locationText.setText("获取位置信息失败");
        } else {
            if (activity.locationEnabled) {
                // The flag is cleared before sending, so later fixes do not send 514 again until
                // something resets it.
                activity.locationEnabled = false;
                activity.handler.sendEmptyMessage(514);
            }
        }
    }
}
