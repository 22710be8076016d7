/*
 * Restarts PushServiceA whenever a broadcast arrives, using the owning service as the context for
 * startService.
 */
package com.zalveto.lsdemo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalveto.lsdemo.util.LogUtil;

// 收到广播后重新启动PushServiceA
   class PushRestartReceiver extends BroadcastReceiver {
       final PushServiceA service;

    PushRestartReceiver(PushServiceA pushServiceA) {
        service = pushServiceA;
    }

    @Override
       public void onReceive(Context context, Intent intent) {
           LogUtil.logError("PushServiceA", "------>>>PushServiceA已启动<<<-------");
           // A service that is already running just receives another start command.
           final Intent intent1 = new Intent(service, PushServiceA.class);
           service.startService(intent1);
       }
   }
