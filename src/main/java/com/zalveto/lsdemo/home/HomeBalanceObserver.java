/*
 * On any change to the observed cache, posts code 517 to the home fragment's handler, where
 * handleMessage calls refreshBalance(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class HomeBalanceObserver extends ContentObserver {

    HomeBalanceObserver(HomeFragment home, Handler handler) {
        super(handler);
        this.home = home;
    }

    final HomeFragment home;

    @Override
    public void onChange(boolean selfChange) {
        home.handler.sendEmptyMessage(517);

    }
}
