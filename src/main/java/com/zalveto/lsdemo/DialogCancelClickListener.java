/*
 * Closes the given dialog with cancel rather than dismiss, so any cancel listener set on that
 * dialog also runs before it closes.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框。
 */
class DialogCancelClickListener implements View.OnClickListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;
    private final AlertDialog dialog;

    DialogCancelClickListener(ToolsApprovalRecordMyApprovalDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
