// Stand-in for Baidu location SDK's BDLocationListener (com.baidu.location): receives each position fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
