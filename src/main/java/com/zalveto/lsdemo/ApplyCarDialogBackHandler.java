/*
 * Error listener bound to an ApplyCarDialogAct that supplies its own override of
 * BaseErrorListener's back hook.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

class ApplyCarDialogBackHandler extends BaseErrorListener {
    final ApplyCarDialogAct activity;

    ApplyCarDialogBackHandler(ApplyCarDialogAct activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        
    }

}
