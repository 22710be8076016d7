/*
 * Repeats a JPush alias-and-tags call off the main thread, passing the host fragment's
 * aliasCallback so the result comes back to AliasResultCallback2.
 */
package com.zalveto.lsdemo.home;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.model.AppConfig;

import java.util.Set;

class AliasRetryTask implements Runnable {
	private final String alias;
	final AliasResultCallback2 callback;
	private final Set tags;

	AliasRetryTask(AliasResultCallback2 callback2, String alias, Set tags) {
		this.callback = callback2;
		this.alias = alias;
		this.tags = tags;
	}

	@Override
	public void run() {
		try {
			// Waits 30 seconds first only when AppConfig.isDebug is set; an interrupt ends the
			// wait early and the call still runs.
			if (AppConfig.isDebug) {
				Thread.sleep(30000L);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		JPushInterface.setAliasAndTags(BZApplication.getInstance(),
				this.alias, this.tags, this.callback.fragment.aliasCallback);
	}
}
