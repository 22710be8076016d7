/*
 * Receives the JPush result of setting the alias and tags, logs it, and sets AppConfig.isDebug to
 * whether the code was 0. For code 6002, and only while the network is connected, it starts an
 * AliasRetryTask on a new thread to set the same alias and tags again.
 */
package com.zalveto.lsdemo.home;

import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.Set;

class AliasResultCallback2 implements TagAliasCallback {
	final MineMainFragment2 fragment;

	AliasResultCallback2(MineMainFragment2 mineMainFragment) {
		this.fragment = mineMainFragment;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		LogUtil.logError("dev--", "---Mine\u2014\u2014jPush-->>" + code + "--arg1-->>" + alias + "--arg2-->>" + tags.size() + "--");
		if (code == 0) {
			AppConfig.isDebug = true;
		} else {
			AppConfig.isDebug = false;
		}
		switch (code) {
			case 6002 :
				// 重试设置alias
				if (AppUtils.isNetworkConnected(BZApplication.getInstance())) {
					new Thread(new AliasRetryTask(this, alias, tags)).start();
				}
				break;
			default :
				break;
		}
	}
}
