/*
 * Streams the service's apkUrl into apkPath on the calling thread, writing into the service's own
 * fields and signalling its handler: 39 once the length is known, 41 after each chunk while
 * service.downloading is false, 49 after the file is written. A failure prints the trace and only
 * dismisses the progress dialog.
 */
package com.zalveto.lsdemo.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the service's apkUrl to apkPath, reporting size (39), progress (41, unless skipped to the background) and completion (49) to its handler. */
class DownloadRunnable implements Runnable {
	final UpdataAppService service;

	DownloadRunnable(UpdataAppService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(service.apkUrl).openConnection();
			service.totalBytes = conn.getContentLength();
			service.handler.sendEmptyMessage(39);
			new File(UpdataAppService.updateDir).mkdirs();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(UpdataAppService.apkPath);
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				service.downloadedBytes += n;
				// Percent done; e.g. 512000 of 1024000 bytes gives 50. Math.max turns a reported
				// length of 0 or -1 into 1, so the division never divides by zero.
				service.progress = (int) (service.downloadedBytes * 100 / Math.max(1, service.totalBytes));
				if (!service.downloading) {
					service.handler.sendEmptyMessage(41);
				}
			}
			out.close();
			in.close();
			service.progressDialog.dismiss();
			service.handler.sendEmptyMessage(49);
		} catch (Exception e) {
			e.printStackTrace();
			service.progressDialog.dismiss();
		}
	}
}
