// Stand-in for Baidu map SDK's Overlay (com.baidu.mapapi.map): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    Overlay() {
    }
}
