// Stand-in for Baidu map SDK's Marker (com.baidu.mapapi.map): the overlay a MarkerOptions adds.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    Marker() {
    }
}
