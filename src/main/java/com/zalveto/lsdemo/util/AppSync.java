/*
 * Broadcasts one refresh action per data kind, in a fixed order, then posts a launcher badge
 * broadcast; updateBadge can also be called alone with any count.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.content.Intent;

import com.zalveto.lsdemo.model.AppConfig;

/** Asks SyncService for fresh menu, balance, user, avatar and approval data, and keeps the launcher badge at the unread push count. */
public final class AppSync {
    private AppSync() {
    }

    public static void sync(Context context) {
        for (String action : new String[] {ActionNames.bzAppMenu, ActionNames.bzAppBalance, ActionNames.bzAppUserInfo,
                ActionNames.bzAppUserPic, ActionNames.bzAppShenpiNum}) {
            context.sendBroadcast(new Intent(action));
        }
        updateBadge(context, AppConfig.loginType);
    }

    public static void updateBadge(Context context, int count) {
        // Names this package and SplashActivity as the launcher class, so a launcher that handles
        // this action can find which icon to badge.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", "com.zalveto.lsdemo.SplashActivity");
        context.sendBroadcast(intent);
    }
}
