/*
 * Registers HomeActivity's userId as the JPush alias, with the saved company, department and job
 * as tags. The result goes to aliasCallback.
 */
package com.zalveto.lsdemo;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;

import java.util.HashSet;
import java.util.Set;

class HomeActivityAliasRunnable implements Runnable {
    final HomeActivity activity;

    HomeActivityAliasRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Set<String> tags = new HashSet<>();
        tags.add(SpUtils.getString(activity.getApplicationContext(), "company"));
        tags.add(SpUtils.getString(activity.getApplicationContext(), "depart"));
        tags.add(SpUtils.getString(activity.getApplicationContext(), "job"));
        // Setting the flag before the call stops a second run from registering until the callback
        // clears the flag on a failure.
        if (!AppConfig.isDebug) {
            AppConfig.isDebug = true;
            JPushInterface.setAliasAndTags(BZApplication.getInstance(), activity.userId, tags, activity.aliasCallback);
        }
    }
}
