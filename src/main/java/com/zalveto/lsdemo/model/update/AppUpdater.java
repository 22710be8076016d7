/*
 * Runs the in-app update flow: checkVersion shows a confirm dialog when the server version is
 * newer, and confirming opens a progress dialog and starts a DownloadTask thread. That thread
 * writes the APK to APK_PATH, fills the shared byte counters, progress and cancelled flag, and
 * posts message codes to handler, whose UpdateHandler refreshes the dialog and finally calls
 * installApk.
 */
package com.zalveto.lsdemo.model.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.AppUpdateBean;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ConfirmDialog;

import java.io.File;

public class AppUpdater {
	/**
	 * Built once when the class loads, from the external storage root; the download creates this
	 * directory if it is missing before writing APK_PATH.
	 */
	static final String UPDATE_DIR = Environment.getExternalStorageDirectory() + "/autoupdate/";
	static final String APK_PATH = UPDATE_DIR + "beizhi_update.apk";

	private Context context;
	AlertDialog progressDialog;
	ProgressBar progressBar;
	TextView percentText, downloadedSizeText, totalSizeText;
	int progress;
	/**
	 * Written by the download thread and read on the handler's thread; totalBytes stays 0 until
	 * the content length is read, which is -1 when the server reports none.
	 */
	long totalBytes = 0, downloadedBytes = 0;
	boolean cancelled, inBackground;

	AppUpdateBean updateBean;

	ConfirmDialog updateDialog;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so AppUpdater must be
	 * built on a thread that has one; the view updates run there.
	 */
	final Handler handler = new UpdateHandler(this);

	public AppUpdater(Context context, AppUpdateBean bean) {
		this.context = context;
		this.updateBean = bean;
	}

	public void checkVersion() {
		String serverVersion = updateBean.json.versionNo;
		String installedVersion = AppUtils.getVersionName(context);
		// Stores the installed version name under "appversion" whether or not an update is
		// offered.
		SpUtils.putString(context.getApplicationContext(), "appversion", installedVersion);
		// Dot-separated parts compared numerically: the prompt opens only when the server's
		// versionNo is higher than the installed version name.
		if (AppUtils.compareVersions(serverVersion, installedVersion) > 0)
			showUpdateDialog();
	}

	private void showUpdateDialog() {
		// One dialog is reused across calls; its texts are refreshed each time and it is shown
		// only if not already visible.
		if (updateDialog == null)
			updateDialog = ConfirmDialog.create(context, 2, new UpdateDialogClickListener(this));
		updateDialog.setTitle("更新提醒");
		updateDialog.setMessage(AppUtils.semicolonToNewlines(updateBean.json.versionDescription));
		updateDialog.setPositiveText("立即升级");
		updateDialog.setNegativeText("以后再说");

		if (!updateDialog.isShowing())
			updateDialog.show();
	}

	final void showProgressDialog() {
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setCancelable(false);
		progressDialog.show();
		Window window = progressDialog.getWindow();
		window.setContentView(R.layout.dialog_download_progress);
		progressBar = (ProgressBar) window.findViewById(R.id.progressBar);
		percentText = (TextView) window.findViewById(R.id.percentTextView);
		downloadedSizeText = (TextView) window.findViewById(R.id.downloadedSizeTextView);
		totalSizeText = (TextView) window.findViewById(R.id.totalSizeTextView);
		percentText.setText("0%");
		downloadedSizeText.setText("0.00MB");
		((Button) window.findViewById(R.id.cancelButton)).setOnClickListener(new CancelClickListener(this));
		progressDialog.show();
		// The download starts only after the views exist, since the handler's messages write into
		// them.
		startDownload();
	}

	final void startDownload() {
		new Thread(new DownloadTask(this)).start();
	}

	final void installApk() {
		File apkfile = new File(APK_PATH);
		// Returns silently when the file is absent or fails the signature check, so no install
		// screen opens.
		if (!apkfile.exists())
			return;
		if (!AppUtils.isSignedAsThisApp(context, apkfile))
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
