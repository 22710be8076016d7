/*
 * Posts message 515 to the agree fragment's handler when BaseErrorListener calls back(), the same
 * code the load listener sends on failure.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class AgreeRecordBackCallback extends BaseErrorListener {


    final ApprovalFromMeAgreeFragment fragment;

    AgreeRecordBackCallback(ApprovalFromMeAgreeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected void back() {
        fragment.handler.sendEmptyMessage(515);
    }
}
