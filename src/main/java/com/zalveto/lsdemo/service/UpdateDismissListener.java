/*
 * Cancel handler for the update prompt: it only closes the dialog, so no download starts and the
 * service is not touched.
 */
package com.zalveto.lsdemo.service;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
    final UpdataAppService service;

    UpdateDismissListener(UpdataAppService updataAppService) {
        service = updataAppService;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 隐藏当前对话框
        dialog.dismiss();
    }
}
