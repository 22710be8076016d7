// Stand-in for Baidu map SDK's SDKInitializer (com.baidu.mapapi): keeps the context; address() asks the platform Geocoder.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public class SDKInitializer {
    private static Context appContext;

    /**
     * Only keeps the context here, where Baidu's SDK starts its map engine and checks the app key.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** For the location and geocoder stand-ins: the platform's address of a point, or null. */
    @SuppressWarnings("deprecation")
    public static Address address(Context context, double latitude, double longitude) {
        Context c = context != null ? context : appContext;
        if (c == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(c).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
