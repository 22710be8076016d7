/*
 * Timer task that lowers the activity's countdownSeconds by one per run and posts 516 after each
 * step; at zero it marks timerStarted, resets the countdown, stops polling and posts 518. It runs
 * on the Timer thread, so screen updates go through the handler.
 */
package com.zalveto.lsdemo;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final CallingCarAct activity;

    CountdownTask(CallingCarAct activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.countdownSeconds--;
            activity.handler.sendEmptyMessage(516);
        } else { // 达到指定时间，停止定时器
            activity.timerStarted = true;
            activity.resetCountdown();
            activity.stopPolling();
            activity.handler.sendEmptyMessage(518);
        }
    }
}
