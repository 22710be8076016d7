/*
 * Forwards changes reported for the cached account data to MineMainFragment2 as message 518, which
 * its handleMessage maps to refreshUserInfo(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class AccountObserver extends ContentObserver {
    final MineMainFragment2 host;

    AccountObserver(MineMainFragment2 mineMainFragment2, Handler handler) {
        super(handler);
        this.host = mineMainFragment2;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.host.handler.sendEmptyMessage(518);
    }
}
