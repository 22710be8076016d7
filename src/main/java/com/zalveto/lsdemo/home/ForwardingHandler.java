/*
 * Passes every message it receives on to the host fragment's handleMessage, after the base
 * Handler's own handling.
 */
package com.zalveto.lsdemo.home;

import android.os.Handler;
import android.os.Message;

class ForwardingHandler extends Handler {
    final BaseRefreshFragment host;

    ForwardingHandler(BaseRefreshFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        host.handleMessage(msg);
    }
}
