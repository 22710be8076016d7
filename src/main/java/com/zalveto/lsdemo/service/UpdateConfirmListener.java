/*
 * Reacts to a click on a dialog by dismissing that dialog, then asking the service passed to the
 * constructor to show its progress dialog.
 */
package com.zalveto.lsdemo.service;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdataAppService service;

    UpdateConfirmListener(UpdataAppService updataAppService) {
        service = updataAppService;
    }

    /**
     * Runs the same two steps for any button, because which is never read.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 隐藏当前对话框
        dialog.dismiss();
        // showProgressDialog starts the one download
        service.showProgressDialog();
    }
}
