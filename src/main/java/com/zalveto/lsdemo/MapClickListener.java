/*
 * On a plain map tap, stores the tapped coordinates in the map activity and clears every overlay
 * from the map. Taps on points of interest are left unhandled.
 */
package com.zalveto.lsdemo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.zalveto.lsdemo.util.LogUtil;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final BaiduMapAct mapActivity;

    MapClickListener(BaiduMapAct mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtil.logError("alex--", "模拟点击事件成功");
        // ReverseGeoCodeTask reads these same fields, so the next lookup uses this point.
        mapActivity.lastLatitude = latLng.latitude;
        mapActivity.lastLongitude = latLng.longitude;
        // 清除所有图层
        mapActivity.baiduMap.clear();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false reports the point-of-interest tap as not handled.
        return false;
    }
}
