// Stand-in for Baidu map SDK's MapView (com.baidu.mapapi.map): an empty frame holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Empty here; in Baidu's SDK this releases the map.
     */
    public void onDestroy() {
    }
}
