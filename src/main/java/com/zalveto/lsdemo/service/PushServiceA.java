/*
 * Hosts JPush in a background service, where each start command, not only the first, disables
 * debug logging and initialises JPush. For its lifetime the service keeps a PushRestartReceiver
 * registered for the "listener" action, and onDestroy sends that same action before unregistering
 * the receiver.
 */
package com.zalveto.lsdemo.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.util.LogUtil;

/**
 * 推送服务一
 */
public class PushServiceA extends Service
{

	private final String	tagName	= "PushServiceA";

	private BroadcastReceiver pushReceiver;
	private IntentFilter receiverFilter;

	/**
	 * 极光推送别名和标签设置的回调
	 */
	public final TagAliasCallback tagAliasCallback = new PushTagAliasCallback(this);
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		pushReceiver = new PushRestartReceiver(this);
		receiverFilter = new IntentFilter();
		receiverFilter.addAction("listener");
		// Registered here and unregistered only in onDestroy, so the two calls must stay paired or
		// the receiver leaks.
		registerReceiver(pushReceiver,receiverFilter);
	}

	/**
	 * 返回 1（START_STICKY），服务被杀后由系统尝试重启
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogUtil.logError(tagName, "------>>>PushServiceA已启动<<<-------");
		JPushInterface.setDebugMode(false);
		JPushInterface.init(PushServiceA.this);
		return 1;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		LogUtil.logError(tagName, "------>>>PushServiceA已启动<<<-------");
		Intent intent = new Intent();
		intent.setAction("listener");
		// The broadcast goes out while pushReceiver is still registered; swapping these two lines
		// would unregister it first.
		PushServiceA.this.sendBroadcast(intent);
		this.unregisterReceiver(pushReceiver);
	}
}
