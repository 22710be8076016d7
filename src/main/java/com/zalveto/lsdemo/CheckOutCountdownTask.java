/*
 * Timer task that adds one second to the activity's elapsedTime on each run and sends message 516
 * through the handler, so the UI updates on the main thread.
 */
package com.zalveto.lsdemo;

import java.util.TimerTask;

/**
 * 每秒累加已签到时长并通知界面刷新。
 */
class CheckOutCountdownTask extends TimerTask {
    final CheckInResponseListener owner;

    CheckOutCountdownTask(CheckInResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.elapsedTime += 1000;
        owner.activity.handler.sendEmptyMessage(516);
    }
}
