// Stand-in for Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): a marker image by resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Does nothing, unlike Baidu's recycle, which frees the underlying bitmap.
     */
    public void recycle() {
    }
}
