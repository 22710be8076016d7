/*
 * Error listener sent with each payment request; it holds its PayManager and overrides back() with
 * an empty body.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.net.BaseErrorListener;

class PayCancelListener extends BaseErrorListener {
    final PayManager owner;

    PayCancelListener(PayManager app) {
        this.owner = app;
    }

    @Override
    protected void back() {
    }
}
