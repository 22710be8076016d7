/*
 * Keeps asking HomeActivity to bind its location service every 2 seconds until the activity's
 * locationEnabled flag becomes true. An interrupt only skips one wait.
 */
package com.zalveto.lsdemo;

class HomeActivityPollThread extends Thread {
    final HomeActivity activity;

    HomeActivityPollThread(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.locationEnabled) {
            activity.bindLocationService();
            try {
                sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
