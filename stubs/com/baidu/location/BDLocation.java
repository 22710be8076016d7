// Stand-in for Baidu location SDK's BDLocation (com.baidu.location): a fix (type 161) or TypeServerError, with address parts.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;
    int locType = TypeServerError;
    double latitude;
    double longitude;
    String city;
    String district;
    String street;
    String streetNumber;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
