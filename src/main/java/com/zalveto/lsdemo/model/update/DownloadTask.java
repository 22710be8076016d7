package com.zalveto.lsdemo.model.update;

import com.zalveto.lsdemo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK on a worker thread, writes progress into AppUpdater fields and signals the UI
 * through its handler.
 */
class DownloadTask implements Runnable {
	final AppUpdater appUpdater;

	DownloadTask(AppUpdater updator) {
		this.appUpdater = updator;
	}

	/**
	 * Message codes handled by UpdateHandler; they only need to differ from each other.
	 */
	public final static int PAGERSE_TOTAL_BYTES = 39, PAGERSE_PROGRESS = 41, PAGERSE_INSTAL_APK = 49;

	@Override
	public void run() {
		HttpURLConnection connection = null;
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			LogUtil.logError("dong--", "---spec url-->>" + appUpdater.updateBean.json.donwloadUrl);
			connection = (HttpURLConnection) new URL(appUpdater.updateBean.json.donwloadUrl).openConnection();
			// Asks for an uncompressed body so the content length matches the bytes read, which
			// progress and completion depend on.
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setInstanceFollowRedirects(true);
			connection.connect();

			// Any status other than 200 ends this thread; a new download thread is started only
			// when the connection ended up at a different URL.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				String finalUrl = connection.getURL().toString();
				if (!finalUrl.equals(appUpdater.updateBean.json.donwloadUrl)) {
					// retry with the URL the connection ended up at
					appUpdater.updateBean.json.donwloadUrl = finalUrl;
					appUpdater.startDownload();
				}
				return;
			}
			appUpdater.totalBytes = connection.getContentLength();
			appUpdater.handler.sendEmptyMessage(PAGERSE_TOTAL_BYTES);
			inputStream = connection.getInputStream();
			File file = new File(AppUpdater.UPDATE_DIR);
			if (!file.exists()) {
				file.mkdir();
			}
			File apkfile = new File(AppUpdater.APK_PATH);
			outputStream = new FileOutputStream(apkfile);
			byte[] bytes = new byte[1024];
			int c;
			// A cancelled download leaves a partial file at APK_PATH; no install message is sent.
			while ((c = inputStream.read(bytes)) != -1 && !appUpdater.cancelled) {
				outputStream.write(bytes, 0, c);
				appUpdater.downloadedBytes += c;
				// The float cast keeps the division from truncating to 0, e.g. 512000 of 2048000
				// bytes gives 25.
				appUpdater.progress = (int) (((float) appUpdater.downloadedBytes / appUpdater.totalBytes) * 100);
				LogUtil.logError("dong--", "---Progress-->>" + appUpdater.progress);
				if (!appUpdater.inBackground) {
					appUpdater.handler.sendEmptyMessage(PAGERSE_PROGRESS);
				}
				// When a total is reported, completion is decided by the byte count reaching it,
				// not by end of stream.
				if (appUpdater.totalBytes > 0 && appUpdater.downloadedBytes >= appUpdater.totalBytes) {
					appUpdater.progressDialog.dismiss();
					appUpdater.handler.sendEmptyMessage(PAGERSE_INSTAL_APK);
					break;
				}
			}
			outputStream.flush();
			// Without a reported total, completion is decided by end of stream.
			if (c == -1 && !appUpdater.cancelled && appUpdater.totalBytes <= 0) {
				appUpdater.progressDialog.dismiss();
				appUpdater.handler.sendEmptyMessage(PAGERSE_INSTAL_APK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

}
