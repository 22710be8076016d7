/*
 * Sends the same JPush alias and tags again on a background thread, with the result going back to
 * HomeAct's tagAliasCallback.
 */
package com.zalveto.lsdemo;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.model.AppConfig;

import java.util.Set;

class HomeAliasRetryRunnable implements Runnable {

    final HomeAliasCallback owner;

    private final String alias;
    private final Set tags;

    HomeAliasRetryRunnable(HomeAliasCallback callback,String alias,Set tags) {
        this.owner = callback;
        this.alias = alias;
        this.tags = tags;
    }

    @Override
    public void run() {
        try {
            // Sleeps 30 seconds only when AppConfig.isDebug is set at this moment. The failure
            // callback clears it just before, so usually there is no wait.
            if (AppConfig.isDebug) Thread.sleep(1000 * 30);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JPushInterface.setAliasAndTags(owner.activity.getApplicationContext(),
                alias, tags,
                owner.activity.tagAliasCallback);
    }
}
