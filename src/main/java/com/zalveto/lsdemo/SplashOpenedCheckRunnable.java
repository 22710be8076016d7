/*
 * Reads the opened flag from preferences when run and sends message 1000 to the splash handler if
 * it is true, or 1001 otherwise.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.util.SpUtils;

class SplashOpenedCheckRunnable implements Runnable {
	final SplashActivity splashAct;

	SplashOpenedCheckRunnable(SplashActivity splashAct) {
		this.splashAct = splashAct;
	}

	@Override
	public void run() {
		boolean isOpened = SpUtils.getBoolean(splashAct.getApplicationContext(), "opened");
		if (isOpened) {
			splashAct.handler.sendEmptyMessage(1000);
		} else {
			splashAct.handler.sendEmptyMessage(1001);
		}
	}
}
