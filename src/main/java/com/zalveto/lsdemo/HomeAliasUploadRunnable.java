/*
 * Reads the cached user record for the session user. When the record has a user id, it registers
 * that user with JPush using HomeAct's tagAliasCallback. The alias is AppConfig.sessionUserId, not
 * the cached userId.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.UserInfoHrdCache;
import com.zalveto.lsdemo.model.common.UserInfoHrd;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 上传jPush别名
 */
class HomeAliasUploadRunnable implements Runnable {

    final HomeAct activity;

    HomeAliasUploadRunnable(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //用户信息
        UserInfoHrd uih = UserInfoHrdCache.getInstance().select(activity, AppConfig.sessionUserId, false);
        if (uih != null && !TextUtils.isEmpty(uih.userId)) {
            String alias = AppConfig.sessionUserId;
            Set<String> tags = new HashSet<>();
            // Tags come from the first depart-and-job entry only, and only when a company is set.
            // Otherwise an empty tag set goes with the alias.
            if (!TextUtils.isEmpty(uih.company) && uih.userDepartAndJobs != null && uih.userDepartAndJobs.size() > 0) {
                tags.add(uih.company);
                tags.add(uih.userDepartAndJobs.get(0).depart);
                tags.add(uih.userDepartAndJobs.get(0).job);
            }
            LogUtil.logError("dong--", "--->>>jPush<<<---" + AppConfig.isDebug);
            // The flag blocks a second registration while one is done or pending. Only a failure
            // result clears it.
            if (!AppConfig.isDebug) {
                AppConfig.isDebug = true;
                JPushInterface.setAliasAndTags(
                        BZApplication.getInstance(),
                        alias, tags,
                        activity.tagAliasCallback);
            }


        }
    }
}
