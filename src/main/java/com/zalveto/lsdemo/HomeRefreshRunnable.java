/*
 * Calls HomeAct.login with the activity's stored phone and city when run.
 */
package com.zalveto.lsdemo;

class HomeRefreshRunnable implements Runnable {

    final HomeAct activity;

    HomeRefreshRunnable(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.login(activity.phone, activity.city);
    }
}
