/*
 * Long-press handler for the map whose only action is writing a log line; it changes no activity
 * state.
 */
package com.zalveto.lsdemo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.zalveto.lsdemo.util.LogUtil;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
    final BaiduMapAct mapActivity;

    MapLongClickListener(BaiduMapAct mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        LogUtil.logError("alex--", "---LongClick--->>");
    }
}
