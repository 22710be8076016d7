/*
 * Turns any observed content change into message 518 on HomeAct's handler, leaving the work to the
 * activity's message handling.
 */
package com.zalveto.lsdemo;

import android.database.ContentObserver;
import android.os.Handler;

class HomeContentObserver extends ContentObserver {

    final HomeAct activity;

    HomeContentObserver(HomeAct activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {

        activity.handler.sendEmptyMessage(518);
    }
}
