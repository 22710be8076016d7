/*
 * Starts HomeAct's location request every 2 seconds until locationFailed is set or the shared
 * counter reaches 5.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.util.LogUtil;

class HomeLocationPollThread extends Thread {

    final HomeAct activity;

    HomeLocationPollThread(HomeAct activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.locationFailed) {
            LogUtil.logError("dong--","location count: "+activity.counter+"<<---->> time: "+(System.currentTimeMillis()-activity.lastCheckTime));
            activity.lastCheckTime = System.currentTimeMillis();
            activity.counter++;
            // The counter is checked after the increment and before starting. From 0 this gives 4
            // location requests, and nothing here resets the counter.
            if (activity.counter == 5) break;
            activity.startLocation();
            try {
                sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
