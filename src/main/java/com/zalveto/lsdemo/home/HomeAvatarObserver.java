/*
 * On any change to the observed cache, posts code 519 to the home fragment's handler, where
 * handleMessage calls refreshAvatar(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class HomeAvatarObserver extends ContentObserver {
    HomeAvatarObserver(HomeFragment home, Handler handler) {
        super(handler);
        this.home = home;
    }

    @Override
    public void onChange(boolean selfChange) {
        home.handler.sendEmptyMessage(519);
    }

    final HomeFragment home;
}
