/*
 * Error callback for the car-application dialog; its back() is empty, so a failed request changes
 * nothing.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApplyCarBackHandler2 extends BaseErrorListener {

    final ApplyCarDialogAct activity;
    ApplyCarBackHandler2(ApplyCarDialogAct act) {
        this.activity = act;
    }

    @Override
    protected void back() {
    }
}
