/*
 * Skip button: closes the progress dialog and sets the service's downloading flag to true, without
 * stopping anything here.
 */
package com.zalveto.lsdemo.service;

import android.view.View;

class UpdateSkipListener implements View.OnClickListener {

    final UpdataAppService service;

    UpdateSkipListener(UpdataAppService updataAppService) {
        service = updataAppService;
    }

    // 跳过
    @Override
    public void onClick(View v) {
        service.progressDialog.dismiss();
        service.downloading = true;
    }
}
