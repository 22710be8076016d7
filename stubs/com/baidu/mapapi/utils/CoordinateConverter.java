// Stand-in for Baidu map SDK's CoordinateConverter (com.baidu.mapapi.utils): identity conversion.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        COMMON
    }

    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /**
     * Returns the point unchanged, unlike Baidu, which converts it.
     */
    public LatLng convert() {
        return coord;
    }
}
