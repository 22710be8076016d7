/*
 * Handles the JPush result of setting alias and tags. It logs the outcome and sets
 * AppConfig.isDebug to whether the code was 0. On code 6002 with a live network, it starts an
 * AliasSetRunnable thread that repeats the same call.
 */
package com.zalveto.lsdemo.home;

import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.Set;

/**
 * JPush 设置 alias 和 tags 的结果回调
 */
class AliasResultCallback implements TagAliasCallback {
	final MineMainFragment fragment;

	AliasResultCallback(MineMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {//jPush的结果回调
		LogUtil.logError("dev--", "---Mine——jPush-->>" + responseCode + "--arg1-->>"
				+ alias + "--arg2-->>" + tags.size() + "--");
		if (responseCode == 0) {
			AppConfig.isDebug = true;
		} else {
			AppConfig.isDebug = false;
		}
		// Any code other than 0, including 6002, has already set isDebug to false before this
		// retry is scheduled.
		switch (responseCode) {
		case 6002://有网络时重新设置alias和tags
			if (AppUtils.isNetworkConnected(BZApplication.getInstance())) {
				new Thread(new AliasSetRunnable(this, alias, tags)).start();
			}
			break;
		default:
			break;
		}
	}
}
