/*
 * Forwards every message this Handler receives to the activity's own handleMessage after the base
 * Handler's processing, so the activity does the message handling.
 */
package com.zalveto.lsdemo;

import android.os.Handler;
import android.os.Message;

class AbsFragmentHandler extends Handler {
    final AbsFragmentAct activity;

    AbsFragmentHandler(AbsFragmentAct activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.handleMessage(msg);
    }
}
