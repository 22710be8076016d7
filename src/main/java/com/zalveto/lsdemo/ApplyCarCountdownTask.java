/*
 * Timer task that counts the apply-car dialog down by one each run and posts message 516 per tick.
 * At zero it marks the first status as pending, stops both the countdown and the polling, and
 * posts message 520.
 */
package com.zalveto.lsdemo;

import java.util.TimerTask;

class ApplyCarCountdownTask extends TimerTask {
	final ApplyCarDialogAct applyCarAct;

	ApplyCarCountdownTask(ApplyCarDialogAct applyCarAct) {
		this.applyCarAct = applyCarAct;
	}

	@Override
	public void run() {
		if (applyCarAct.countdownSeconds > 0) {
			applyCarAct.countdownSeconds--;
			applyCarAct.handler.sendEmptyMessage(516);
		} else {
			applyCarAct.firstStatusPending = true;
			applyCarAct.stopCountdown();
			applyCarAct.stopPolling();
			applyCarAct.handler.sendEmptyMessage(520);
		}
	}
}
