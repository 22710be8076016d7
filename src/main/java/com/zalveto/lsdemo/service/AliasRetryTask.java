/*
 * Retries a JPush alias-and-tag registration on its own thread and passes
 * owner.service.tagAliasCallback as the result listener, so the new result is handled by that
 * callback.
 */
package com.zalveto.lsdemo.service;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.model.AppConfig;

import java.util.Set;

class AliasRetryTask implements Runnable {
    final PushTagAliasCallback owner;
  private final String alias;
  private final Set tags;

  AliasRetryTask(PushTagAliasCallback owner, String alias, Set tags) {
    this.owner = owner;
    this.alias = alias;
    this.tags = tags;
  }

   @Override
    public void run() {
        try {
            // The wait happens only when AppConfig.isDebug is true. An interrupt just prints its
            // trace, and the registration below still runs.
            if (AppConfig.isDebug) {
                Thread.sleep(1000 * 30); // 30秒后再连接
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JPushInterface.setAliasAndTags(owner.service.getApplicationContext(), alias,
                tags, owner.service.tagAliasCallback);
    }
}
