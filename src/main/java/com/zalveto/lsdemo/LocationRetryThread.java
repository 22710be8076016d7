/*
 * Background loop that requests a new location every two seconds. It stops when checkedIn becomes
 * true, or when status reaches 5, in which case it first sends message 518.
 */
package com.zalveto.lsdemo;

/**
 * 每 2 秒重新定位一次，第 5 次时发送消息并结束。
 */
class LocationRetryThread extends Thread {
    final ToolsCheckInOrOutActivity activity;

    LocationRetryThread(ToolsCheckInOrOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // checkedIn is read only at the top of each pass, after the sleep. Example: a status
        // starting at 0 makes four location requests over about eight seconds before sending 518.
        while (!activity.checkedIn) {
            activity.status++;
            if (activity.status != 5) {
                activity.startLocation();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                activity.handler.sendEmptyMessage(518);
                break;
            }
        }
    }
}
