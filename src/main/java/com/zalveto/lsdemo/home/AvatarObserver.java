/*
 * Forwards changes reported for the cached user photo to MineMainFragment2 as message 519, which
 * its handleMessage maps to refreshAvatar(false).
 */
package com.zalveto.lsdemo.home;

import android.database.ContentObserver;
import android.os.Handler;

class AvatarObserver extends ContentObserver {
	final MineMainFragment2 host;

	AvatarObserver(MineMainFragment2 MineMainFragment2, Handler handler) {
		super(handler);
		this.host = MineMainFragment2;
	}

	@Override
	public void onChange(boolean selfChange) {
		this.host.handler.sendEmptyMessage(519);
	}
}
