/*
 * Forwards changes reported for the cached balance to MineMainFragment2 as message 517, which its
 * handleMessage maps to refreshBalance(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class BalanceObserver extends ContentObserver {
    final MineMainFragment2 host;

    BalanceObserver(MineMainFragment2 mineMainFragment2, Handler handler) {
        super(handler);
        this.host = mineMainFragment2;
    }


    @Override
    public void onChange(boolean z) {
        this.host.handler.sendEmptyMessage(517);
    }
}
