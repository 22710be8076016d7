// Stand-in for Baidu search SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode): the point and the address found for it (parts null when none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Carries no error field, unlike Baidu's, whose error reports a failed lookup.
 */
public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    final LatLng location;
    final AddressComponent detail = new AddressComponent();
    String address;

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }
}
