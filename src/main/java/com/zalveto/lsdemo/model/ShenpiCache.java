/*
 * Database cache for the approval count, held as ApprovalCount rows through ActiveAndroid.
 * onDataChanged replaces the stored rows with one row holding the new bean's total, then calls
 * onChange(false) on each registered ContentObserver; select reads the rows back and can broadcast
 * ActionNames.bzAppShenpiNum. Each write commits only if setTransactionSuccessful is reached
 * before endTransaction runs in finally.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;
import android.database.ContentObserver;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ShenpiBean;
import com.zalveto.lsdemo.model.common.ApprovalCount;
import com.zalveto.lsdemo.util.ActionNames;

import java.util.HashSet;
import java.util.List;

public class ShenpiCache extends BroadcastSenderBase {

	private static ShenpiCache instance;

	private final HashSet<ContentObserver> observers = new HashSet<ContentObserver>();

	private ShenpiCache() {}

	public static ShenpiCache getInstance() {
		if (instance == null) {
			synchronized (ShenpiCache.class) {
				if (instance == null) {
					instance = new ShenpiCache();
				}
			}
		}
		return instance;
	}

	public void saveShenpi(ShenpiBean shenpi) {
		ActiveAndroid.beginTransaction();
		try {
			ApprovalCount count = new ApprovalCount();
			count.total = shenpi.total;
			count.save();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public void clearShenpi() {
		ActiveAndroid.beginTransaction();
		try {
			new Delete().from(ApprovalCount.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public void replaceShenpi(ShenpiBean shenpi) {
		// Clear and save are separate transactions, so a failing save after a successful clear
		// leaves no rows.
		clearShenpi();
		saveShenpi(shenpi);
	}

	public List<ApprovalCount> select ( Context ctx, boolean isNotify) {
		List<ApprovalCount> list = null;
		ActiveAndroid.beginTransaction();
		try {
			Select selct = new Select();
			From from = selct.from(ApprovalCount.class);
			list = from.execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		// The broadcast goes out after the read ends, whether or not rows were found; ctx is used
		// only for it.
		if(isNotify) {
		sendBroadcastAction(ctx, ActionNames.bzAppShenpiNum);
		}
		return list;
	}
	

	public void onDataChanged (BeanBase bean) {
	// A null bean is ignored without notifying observers; any bean other than a ShenpiBean fails
	// the cast.
	if(bean!=null) {
		ShenpiBean shenpi = (ShenpiBean) bean;
		replaceShenpi(shenpi);
		for (ContentObserver o : observers) {
			o.onChange(false);
		}
	}
		
	}

	/**
	 * Observers sit in a HashSet, so adding the same one twice registers it once.
	 */
	public void addObserver (ContentObserver o) {
		observers.add(o);
	}

	public void removeObserver (ContentObserver o) {
		observers.remove(o);
	}
}
