/*
 * Relays change notifications to the owning LifeFragment by posting message 514 to its handler,
 * where cached entries are reloaded and regrouped.
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

import com.zalveto.lsdemo.util.LogUtil;

class LifeDataObserver extends ContentObserver{
	final LifeFragment fragment;
	LifeDataObserver(LifeFragment fragment, Handler handler){
		super(handler);
		this.fragment = fragment;
	}
	@Override
	public void onChange(boolean selfChange) {
		LogUtil.logError("trace--", "－－LifeFragment 观察者－－");
		fragment.handler.sendEmptyMessage(514);
	}

}
