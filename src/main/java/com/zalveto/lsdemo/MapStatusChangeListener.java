/*
 * Debounces reverse geocoding while the map moves. Each status change removes the pending task
 * from the handler. When a move finishes, the map centre is saved to lastLatitude and
 * lastLongitude and the task is posted again with a 1000 ms delay. The lookup therefore runs once,
 * a second after the last move ends.
 */
package com.zalveto.lsdemo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.zalveto.lsdemo.util.LogUtil;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final BaiduMapAct mapActivity;

    MapStatusChangeListener(BaiduMapAct mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        LogUtil.logError("alex--", "--开始拖拽--->>");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogUtil.logError("alex--", "--拖拽结束--->>");
        mapActivity.lastLatitude = mapStatus.target.latitude;
        mapActivity.lastLongitude = mapStatus.target.longitude;
        // 延迟1秒执行任务
        mapActivity.handler.postDelayed(mapActivity.pendingTask, 1000);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        LogUtil.logError("alex--", "--拖拽中--->>");
        // 拖拽时取消之前发送但还未开始执行的任务
        mapActivity.handler.removeCallbacks(mapActivity.pendingTask);
    }
}
