/*
 * On any change to the menu cache, posts 516. handleMessage turns it into hiding the loading view,
 * ending the refresh and calling refreshView(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class HomeRefreshObserver extends ContentObserver {
    final HomeFragment home;

    HomeRefreshObserver(HomeFragment home, Handler handler) {
        super(handler);
        this.home = home;
    }

    @Override
    public void onChange(boolean selfChange) {
        home.handler.sendEmptyMessage(516);
    }
}
