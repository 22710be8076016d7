/*
 * Adds one second to the activity's elapsedMillis per run and posts 516 so the handler can
 * refresh.
 */
package com.zalveto.lsdemo;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask{
	final CallingCarSucAct activity;
	
	ElapsedTimeTask(CallingCarSucAct activity){
		this.activity = activity;
	}
	
	public void run() {
		// The fixed 1000 matches real time only when the task is scheduled once per second.
		activity.elapsedMillis += 1000;
		activity.handler.sendEmptyMessage(516);
	}
}
