/*
 * On any content change, sends message 518 to the fragment's handler; the handler given to super
 * decides which thread runs onChange.
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class ContentChangeObserver extends ContentObserver {
    final MineMainFragment fragment;

    ContentChangeObserver(MineMainFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.handler.sendEmptyMessage(518);
    }
}
