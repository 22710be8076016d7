/*
 * Keeps app data caches in sync from a background service. The first start command registers one
 * SyncReceiver for six ActionNames actions, including the bzAppShenpiNum broadcast that
 * JiGuangReceiver sends. As a BeanListener, the service routes each bean delivered to onBean into
 * the matching cache by its runtime type.
 */
package com.zalveto.lsdemo.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.model.BalanceCache;
import com.zalveto.lsdemo.model.MenuCacheManager;
import com.zalveto.lsdemo.model.ShenpiCache;
import com.zalveto.lsdemo.model.UserInfoHrdCache;
import com.zalveto.lsdemo.model.UserPicCache;
import com.zalveto.lsdemo.model.bean.BZAppMenuBean;
import com.zalveto.lsdemo.model.bean.BalanceBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ShenpiBean;
import com.zalveto.lsdemo.model.bean.UserInfoHRDBean;
import com.zalveto.lsdemo.model.bean.UserPicBean;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.LogUtil;

public class SyncService extends Service implements BeanListener
{
	private final String							tag	= "SyncService";
	
	private BroadcastReceiver						syncReceiver;

	/**
	 * Guards registration, because onStartCommand runs on every startService call and the filter
	 * would otherwise be registered again each time.
	 */
	private boolean									receiverRegistered;

	Context context;

	public SyncService()
	{
		// Built in the constructor so the receiver exists before any start command, and this same
		// instance is the one later unregistered.
		this.syncReceiver = new SyncReceiver(this);
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogUtil.logVerbose(tag, "------>>>service已启动<<<-------");
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ActionNames.bzAppMenu);
		mFilter.addAction(ActionNames.bzAppBalance);
		mFilter.addAction(ActionNames.bzAppUserPic);
		mFilter.addAction(ActionNames.bzAppUserInfo);
		mFilter.addAction(ActionNames.bzAppUploadUserPic);
		mFilter.addAction(ActionNames.bzAppShenpiNum);
		if (!receiverRegistered)
		{
			registerReceiver(syncReceiver, mFilter);
			receiverRegistered = true;
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		LogUtil.logError("dong--", "----->> SyncService onDestroy <<-----");
		// Unregisters unconditionally; Android throws IllegalArgumentException if the receiver was
		// never registered, so this assumes a start command ran first.
		unregisterReceiver(syncReceiver);
	}

	@Override
	public void onBean (BeanBase b) {
		// The first matching instanceof wins, and a bean of any other type is dropped without
		// effect. The menu, user-info and user-pic caches also receive the context field, while
		// the balance and shenpi caches receive only the bean.
		if (b instanceof BZAppMenuBean) {
			BZAppMenuBean menu = (BZAppMenuBean) b;
			MenuCacheManager.getInstance().syncMenu(context, menu);
		} else if (b instanceof BalanceBean) {
			BalanceBean balance = (BalanceBean) b;
			BalanceCache.getInstance().saveOrUpdateBalance(balance);
		} else if (b instanceof UserInfoHRDBean) {
			UserInfoHrdCache.getInstance().onDataChanged(context, b);
		} else if (b instanceof UserPicBean) {
			UserPicCache.getInstance().onDataChanged(context, b);
		} else if (b instanceof ShenpiBean) {
			ShenpiCache.getInstance().onDataChanged(b);
		}
		
	}

	@Override
	public void onError (int errorId, String message) {
	}
}
