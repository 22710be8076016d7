/*
 * Checks for the payment result every 500 ms until payFinished is set elsewhere or the timeout
 * runs out. On timeout it sets payFinished itself and sends message 518.
 */
package com.zalveto.lsdemo;

class LoadTimeoutThread extends Thread {

    final WebViewLifeActivityBak activity;

    LoadTimeoutThread(WebViewLifeActivityBak activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        while (!activity.payFinished) {
            // With timeoutMillis 3000, requestCheckcode runs for retryCount 0 to 5, and at 6 the
            // timeout branch fires. An interrupted sleep skips the increment, so that round does
            // not count.
            if (activity.retryCount * 500 < activity.timeoutMillis) {
                try {
                    activity.requestCheckcode();
                    Thread.sleep(500);
                    activity.retryCount++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                activity.payFinished = true;
                activity.handler.sendEmptyMessage(518);//操作超时
            }
        }
    }
}
