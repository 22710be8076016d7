/*
 * Receives location fixes for ToolsApplyCarUniqueDriverActivityBak. A failed fix falls back to a
 * fixed default city and shows a toast. A usable fix fills the order's start coordinates, name,
 * address and city, then signals the activity's handler. Loading is hidden as each fix arrives,
 * and message 519 is sent last after every fix.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.zalveto.lsdemo.util.AppUtils;

class LocationReceiver implements BDLocationListener {
    final ToolsApplyCarUniqueDriverActivityBak activity;

    LocationReceiver(ToolsApplyCarUniqueDriverActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.hideLoading();
        // A null fix or loc type 167 takes the fallback, and order keeps whatever start values it
        // already had.
        if (location == null || location.getLocType() == 167) {
            activity.defaultCity = "北京";
            Toast.makeText(activity, "获取位置信息失败，查看网络连接", Toast.LENGTH_SHORT).show();
        } else {
            activity.defaultCity = AppUtils.removeLastChar(location.getCity());
            activity.order.startLatitude = location.getLatitude();
            activity.order.startLongitude = location.getLongitude();
            // The four parts are joined with no separator between them.
            activity.order.startName = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
            activity.order.startAddress = location.getAddrStr();
            activity.order.locationCity = activity.defaultCity;
            if (TextUtils.isEmpty(location.getAddrStr())) {
                activity.startView.setText("获取位置信息失败");
            } else {
                // Clearing isFirst means message 514 goes out only for the first fix that
                // has an address.
                if (activity.isFirst) {
                    activity.isFirst = false;
                    activity.handler.sendEmptyMessage(514);
                }
            }
            // 518 follows every usable fix, whether or not it carried an address.
            activity.handler.sendEmptyMessage(518);
        }
        activity.handler.sendEmptyMessage(519);
    }
}
