// Stand-in for Baidu map SDK's MapPoi (com.baidu.mapapi.map): a tapped point of interest (never produced).
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
