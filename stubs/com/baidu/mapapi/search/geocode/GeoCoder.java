// Stand-in for Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode): reverse geocodes with the platform Geocoder, answering on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
                Address a = SDKInitializer.address(null, option.location.latitude, option.location.longitude);
                if (a != null) {
                    result.address = a.getAddressLine(0);
                    result.detail.province = a.getAdminArea();
                    result.detail.city = a.getLocality();
                    result.detail.district = a.getSubLocality();
                    result.detail.street = a.getThoroughfare();
                    result.detail.streetNumber = a.getSubThoroughfare();
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        // Always true here, even when no address is found; Baidu's returns false when the lookup
        // cannot be started.
        return true;
    }

    /** Drops the listener, so a pending answer is not delivered after destroy. */
    public void destroy() {
        listener = null;
    }
}
