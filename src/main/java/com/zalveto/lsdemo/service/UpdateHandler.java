/*
 * Writes download progress into UpdataAppService's dialog on this Handler's thread, reading the
 * service's shared fields, and starts installation at the end.
 */
package com.zalveto.lsdemo.service;

import android.os.Handler;
import android.os.Message;

import com.zalveto.lsdemo.util.FileUtil;

class UpdateHandler extends Handler {
    final UpdataAppService service;

    UpdateHandler(UpdataAppService updataAppService) {
        service = updataAppService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message codes: 39 shows the downloaded bytes, 41 updates the bar, percentage and
            // total size, and 49 installs. Any other code is ignored.
            case 39:
                service.sizeText.setText(""
                        + FileUtil.formatSize(service.downloadedBytes));
                break;
            case 41:
                service.progressBar.setProgress(service.progress);
                service.percentText.setText(service.progress + "%");
                service.speedText.setText(""
                        + FileUtil.formatSize(service.totalBytes));
                break;
            case 49:
                service.installApk();
                break;
            default:
                break;
        }
    }
}
