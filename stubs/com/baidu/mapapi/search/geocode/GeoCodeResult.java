// Stand-in for Baidu search SDK's GeoCodeResult (com.baidu.mapapi.search.geocode): never produced (no forward geocoding).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
    private GeoCodeResult() {
    }
}
