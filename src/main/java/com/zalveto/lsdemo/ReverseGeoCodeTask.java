/*
 * Runnable that sends a reverse-geocode query to the activity's geoCoder. The coordinates are read
 * when run executes, so it uses whatever the map listeners stored most recently.
 */
package com.zalveto.lsdemo;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class ReverseGeoCodeTask implements Runnable {
    final BaiduMapAct mapActivity;

    ReverseGeoCodeTask(BaiduMapAct mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void run() {
        LatLng latLng = new LatLng(mapActivity.lastLatitude, mapActivity.lastLongitude);
        mapActivity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
}
