package com.zalveto.lsdemo;

/**
 * Calls activity.startLocating() on its own thread once started.
 */
class CarCityLoadThread extends Thread {

    final CarCityAct activity;

    CarCityLoadThread(CarCityAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startLocating();
    }
}
