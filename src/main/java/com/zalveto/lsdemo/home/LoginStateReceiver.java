/*
 * On any received broadcast, sets silentLoad before calling loadUserInfo, so the reload already
 * sees the flag as true.
 */
package com.zalveto.lsdemo.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
    final MineMainFragment fragment;

    LoginStateReceiver(MineMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.silentLoad = true;
        fragment.loadUserInfo();
    }
}
