/*
 * On any change to the observed cache, posts code 518 to the home fragment's handler, where
 * handleMessage calls refreshCompany(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class HomeCompanyObserver extends ContentObserver {
    HomeCompanyObserver(HomeFragment home, Handler handler) {
        super(handler);
        this.home = home;
    }

    final HomeFragment home;

    @Override
    public void onChange(boolean selfChange) {
        home.handler.sendEmptyMessage(518);
    }
}
