/*
 * Reacts to JPush broadcasts. A delivered notification raises the badge count, records the alert
 * text in HistoryManager, registers a custom notification layout and sends the bzAppShenpiNum
 * broadcast that SyncService's receiver listens for. An opened notification starts MessageAct with
 * the push extras. Registration, custom-message and rich-push actions are only logged or left
 * empty.
 */
package com.zalveto.lsdemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.MessageAct;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.HistoryManager;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AppSync;
import com.zalveto.lsdemo.util.DateUtil;

import org.simple.eventbus.EventBus;

/**
 * 极光自定义接收器
 */
public class JiGuangReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Registers the receiving context as a sticky EventBus subscriber on every broadcast,
		// before the action is even checked.
		EventBus.getDefault().registerSticky(context);
		Bundle bundle = intent.getExtras();
		Log.d("-- JiGuangReceiver --", "onReceive - " + intent.getAction() + ", extras: ");
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
		{
		}
		else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
		{
			Log.e("JiGuangReceiver", "接收到，推送过来的自定义消息");
		}
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
		{
			Log.e("JiGuangReceiver", "用户接收到了普通推送");
			// AppConfig.loginType serves as the running badge count: each delivered notification
			// adds one (3 becomes 4, for example) and passes the new total to AppSync.updateBadge.
			AppConfig.loginType++;
			AppSync.updateBadge(context, AppConfig.loginType);
			showPushNotification(context, bundle);
			context.sendBroadcast(new Intent(ActionNames.bzAppShenpiNum));
		}
		else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
		{
			Log.e("JiGuangReceiver", "用户打开了通知");
			Intent i = new Intent(context, MessageAct.class);
			i.putExtras(bundle);
			// NEW_TASK is needed because a receiver has no activity task to launch into. CLEAR_TOP
			// brings an existing MessageAct forward and closes the activities above it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
		else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction()))
		{
		}
		else
		{
		}
	}
	
	private void showPushNotification(Context context, Bundle extras)
	{
		Log.d("-- JiGuangReceiver --", " title : " + extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
		String message = extras.getString(JPushInterface.EXTRA_ALERT);
		Log.d("-- JiGuangReceiver --", "message : " + message);
		Log.d("-- JiGuangReceiver --", "extras : " + extras.getString(JPushInterface.EXTRA_EXTRA));
		HistoryManager.getInstance().addHistory(message, DateUtil.now());
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context, R.layout.layout_customer_notitfication, R.id.icon, R.id.title, R.id.text);
		builder.statusBarDrawable = R.drawable.ic_launcher;// 通知栏图标
		builder.layoutIconDrawable = R.drawable.ic_launcher; // 通知栏图标
		builder.developerArg0 = message;
		// The builder is rebuilt and stored under builder id 2 on every delivered notification,
		// replacing the previous one.
		JPushInterface.setPushNotificationBuilder(2, builder);
	}
	
}
