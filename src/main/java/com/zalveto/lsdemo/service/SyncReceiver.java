/*
 * Hands each received broadcast to a new SyncTask thread, so the request it triggers is built off
 * the main thread.
 */
package com.zalveto.lsdemo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalveto.lsdemo.util.LogUtil;

class SyncReceiver extends BroadcastReceiver {

    final SyncService service;

    SyncReceiver(SyncService syncService) {
        service = syncService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logInfo("dong--", "----on receive:" + intent.getAction());
        // The task also stores this context on the service, replacing the previous one.
        SyncTask task = new SyncTask(service, context, intent);
        task.start();
    }

};
