/*
 * Offers and runs an app update from a started service. onStartCommand takes an AppUpdateBean from
 * the "updata_app" extra, and checkUpdate compares its version with the installed version name,
 * showing a confirm dialog only when the new one is higher. The dialog buttons and the progress
 * panel's cancel button hand control to listener objects built with this service.
 * showProgressDialog binds the panel views into fields, then startDownload runs a DownloadRunnable
 * on a new thread. installApk passes the fixed archive path to the system installer only when the
 * file exists and passes the signature check.
 */
package com.zalveto.lsdemo.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.AppUpdateBean;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.AppDialogBuilder;

import java.io.File;

public class UpdataAppService extends Service
{
	private AppUpdateBean						updateBean;

	private Context								context;

	String				apkUrl				= "http://updates.example/download/apk/app_2447.apk";
	
	/**
	 * Resolved once at class load, so every download and install uses the same single file path.
	 */
	final static String	updateDir			= Environment.getExternalStorageDirectory() + "/autoupdate/";
	final static String	apkPath				= updateDir + "autoupdate.apk";
	
	private Notification	notification;
	private NotificationManager notificationManager;
	
	/**
	 * These views stay null until showProgressDialog binds them.
	 */
	AlertDialog				progressDialog;
	ProgressBar				progressBar;
	TextView				percentText;
	TextView				speedText;
	TextView				sizeText;
	
	long					downloadedBytes		= 0;
	long					totalBytes			= 0;
	int						progress;
	boolean					downloading;
	boolean					cancelled;
	
	final Handler handler = new UpdateHandler(this);

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind, so the service only works through
		// startService.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// onCreate runs before any onStartCommand, so the manager is ready before a notification
		// is posted.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		context = getApplicationContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The system can redeliver a null intent when it restarts a sticky service, and then
		// nothing is checked.
		if (intent != null && intent.hasExtra("updata_app"))
		{
			Bundle bundle = intent.getExtras();
			updateBean = (AppUpdateBean) bundle.getSerializable("updata_app");
			checkUpdate();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 检测是否有新版本
	 */
	public void checkUpdate()
	{
		// Requires updateBean to have been set by onStartCommand first.
		String newVersion = updateBean.json.versionNo;
		String oldVersion = AppUtils.getVersionName(context);
		// Only a positive comparison shows the dialog, so an equal or older version does nothing.
		if (AppUtils.compareVersions(newVersion, oldVersion) > 0)
			showUpdateDialog();
	}

	/**
	 * 版本更新
	 */
	private void showUpdateDialog()
	{
		AppDialogBuilder build = new AppDialogBuilder(this);
		String msg = ("更新版本号: " + updateBean.json.versionNo + "\n\n" + AppUtils.semicolonToNewlines(updateBean.json.versionDescription));
		build.setMessage(msg);
		build.setTitle("软件版本更新");
		build.setPositiveButton("下载", new UpdateConfirmListener(this));
		build.setNegativeButton("以后再说", new UpdateDismissListener(this));
		build.create().show();
	}

	final void showProgressDialog()
	{
		// The dialog is built from the service itself, which has no activity window.
		progressDialog = new AlertDialog.Builder(this).create();
		// The back key cannot close the panel, so only the cancel button ends it.
		progressDialog.setCancelable(false);
		Window w = progressDialog.getWindow();
		// The window type must be set before show, or a dialog from a non-activity context cannot
		// be displayed.
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// This replaces the dialog's own layout, so the lookups below depend on this step.
		w.setContentView(R.layout.download_panel);
		progressBar = (ProgressBar) w.findViewById(R.id.progress_bar);
		percentText = (TextView) w.findViewById(R.id.percent_text);
		speedText = (TextView) w.findViewById(R.id.speed_text);
		sizeText = (TextView) w.findViewById(R.id.size_text);
		Button b = (Button) w.findViewById(R.id.cancel_button);
		b.setOnClickListener(new UpdateSkipListener(this));
		progressDialog.show();
		// Starts only after the panel views are bound.
		startDownload();
	}
	
	final void startDownload()
	{
		// Each call starts another thread, and nothing here blocks a second concurrent download.
		new Thread(new DownloadRunnable(this)).start();
	}
	
	final void installApk()
	{
		// 触发系统的APK安装程序
		File apkfile = new File(apkPath);
		if (!apkfile.exists())
		{
			return;
		}
		// Only an archive declaring this package name and carrying the installed app's signatures
		// reaches the installer; otherwise nothing happens.
		if (!AppUtils.isSignedAsThisApp(context, apkfile))
		{
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		// Required because the start comes from a non-activity context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	
	final void showDownloadNotification()
	{
		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = "开始下载";
		long when = System.currentTimeMillis();
		notification = new Notification(icon, tickerText, when);
		// An ongoing notification cannot be cleared by the user.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_notification);
		contentView.setTextViewText(R.id.name, "示例助手");
		notification.contentView = contentView;
		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Id 0 means a later notify with 0 replaces this same entry.
		notificationManager.notify(0, notification);
	}

}
