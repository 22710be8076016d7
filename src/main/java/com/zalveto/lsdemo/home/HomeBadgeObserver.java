/*
 * On any change to the observed cache, posts code 520 to the home fragment's handler, where
 * handleMessage calls refreshBadge(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class HomeBadgeObserver extends ContentObserver {
    HomeBadgeObserver(HomeFragment home, Handler handler) {
        super(handler);
        this.home = home;
    }

    final HomeFragment home;

    @Override
    public void onChange(boolean selfChange) {
        home.handler.sendEmptyMessage(520);
    }
}
