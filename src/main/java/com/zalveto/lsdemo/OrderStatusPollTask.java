/*
 * Timer task that calls requestCancelByNo for the current car order on each run, skipping runs
 * while carBean is null or its orderID empty.
 */
package com.zalveto.lsdemo;

import org.apache.commons.lang3.StringUtils;

import java.util.TimerTask;

class OrderStatusPollTask extends TimerTask{
	final CallingCarAct activity;
	
	OrderStatusPollTask(CallingCarAct activity){
		this.activity = activity;
	}
	
	public void run() {
		if (activity.carBean != null) {
			if (!StringUtils.isEmpty(activity.carBean.orderID)) {
				activity.requestCancelByNo(activity.carBean.orderID);
			}
		}
	}
}
