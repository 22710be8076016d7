/*
 * Gives cache classes one helper that sends an Intent carrying only an action string, through
 * whatever Context the caller supplies.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;
import android.content.Intent;

public abstract class BroadcastSenderBase {

    protected void sendBroadcastAction(Context context, String action) {
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

}
