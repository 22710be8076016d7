/*
 * Re-sends a JPush alias-and-tags request on its own thread, first waiting 30 seconds only when
 * AppConfig.isDebug is true. It passes the fragment's aliasCallback, so the result returns to
 * AliasResultCallback again.
 */
package com.zalveto.lsdemo.home;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.model.AppConfig;

import java.util.Set;

class AliasSetRunnable implements Runnable {
	final AliasResultCallback callback;
	private final String alias;
	private final Set tags;

	AliasSetRunnable(final AliasResultCallback callback, final String alias, final Set tags) {
		this.callback = callback;
		this.alias = alias;
		this.tags = tags;
	}

	@Override
	public void run() {
		try {
			if (AppConfig.isDebug) {
				Thread.sleep(30000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		JPushInterface.setAliasAndTags(BZApplication.getInstance(), alias, tags, callback.fragment.aliasCallback);
	}
}
