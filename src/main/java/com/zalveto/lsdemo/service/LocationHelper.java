/*
 * Wraps a Baidu LocationClient: the constructor creates it with the default option, callers
 * register listeners, then start and stop updates. lock guards client creation, start and stop;
 * listener registration and setOption run without it. setOption stops a running client before
 * applying the new option, so the caller must call startLocation again.
 */
package com.zalveto.lsdemo.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {

    private LocationClientOption defaultOption;
    private LocationClientOption customOption;
    private LocationClient client = null;

    /**
     * Per instance, so it orders calls on this helper only, not across helpers.
     */
    private Object lock = new Object();

    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(buildDefaultOption()); // 默认的设置
            }
        }
    }

    /**
     * 注册定位监听器
     */
    public boolean registerListener(BDLocationListener listener) {
        // Adds any non-null listener to the client; only a null listener gets false.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销当前的定位监听器
     */
    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数，定位已启动时先停止
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // Stopping first means a running client does not carry on with the old option.
            // Locating stays stopped until startLocation is called.
            if (client.isStarted()) {
                client.stop();
            }
            customOption = option;
            client.setLocOption(customOption);
        }
        return isSuccess;
    }

    /**
     * Builds the default option once and returns the same object afterwards, so a caller's changes
     * to it affect every later use.
     */
    public LocationClientOption buildDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true); // 是否打开gps进行定位
            defaultOption.setLocationMode(LocationMode.Hight_Accuracy); // 设置高精度定位模式
            defaultOption.setCoorType("gcj02"); // 返回结果的坐标系为国测局坐标系
            defaultOption.setScanSpan(3); // 设置发起定位请求的间隔
            defaultOption.setIsNeedAddress(true); // 返回的定位结果包含地址，gps下没有地址
            defaultOption.setIsNeedLocationDescribe(true); // 返回的定位结果包含位置描述，gps下没有地址
            defaultOption.setNeedDeviceDirect(false); // 设置定位结果是否包含手机机头的方向
            defaultOption.setLocationNotify(false); // 设置是否当gps有效的时候按照1S1次频率输出GPS结果
            defaultOption.setIgnoreKillProcess(true); // 设置定位sdk start之后退出后进程不销毁，当不使用的时候请手动调用stop关闭定位
        }
        return defaultOption;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        synchronized (lock) {
            // Start is skipped on a started client, and stop on a stopped one, so repeated calls
            // change nothing.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /** 停止定位 */
    public void stopLocation() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

}
