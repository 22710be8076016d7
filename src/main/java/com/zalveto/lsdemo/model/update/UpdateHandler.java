/*
 * Applies download messages to the progress dialog on the handler's thread: the total size once,
 * then per-chunk progress, then the install step.
 */
package com.zalveto.lsdemo.model.update;

import android.os.Handler;
import android.os.Message;

import com.zalveto.lsdemo.util.FileUtil;

class UpdateHandler extends Handler {
	final AppUpdater appUpdater;

	UpdateHandler(AppUpdater updator) {
		this.appUpdater = updator;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DownloadTask.PAGERSE_TOTAL_BYTES:
			appUpdater.totalSizeText.setText("" + FileUtil.formatSize(appUpdater.totalBytes));
			break;
		case DownloadTask.PAGERSE_PROGRESS:
			// Skipped at 100 or above; for example 1024 of 2048 bytes gives 50 and updates all
			// three views, while the chunk reaching the total is followed by dismissal and the
			// install message instead.
			if (appUpdater.progress < 100) {
				appUpdater.progressBar.setProgress(appUpdater.progress);
				appUpdater.percentText.setText(appUpdater.progress + "%");
				appUpdater.downloadedSizeText.setText("" + FileUtil.formatSize(appUpdater.downloadedBytes));
			}

			break;
		case DownloadTask.PAGERSE_INSTAL_APK:
			appUpdater.installApk();
			break;
		}
	}

}
