/*
 * Overrides back() so the cancel fragment's handler receives message 515, the same code
 * CanceledRecordsCallback sends on every failure path.
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class BackHandler extends BaseErrorListener {
    final ApprovalRecordFromMeCancelFragment owner;

    BackHandler(ApprovalRecordFromMeCancelFragment aApprovalRecordFromMeCancelFragment) {
        owner = aApprovalRecordFromMeCancelFragment;
    }

    @Override
    protected void back() {
        owner.handler.sendEmptyMessage(515);
    }
}
