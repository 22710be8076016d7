/*
 * Runnable that submits a prepared order string to the Alipay SDK and broadcasts the returned
 * result string under ActionNames.alipayResult, in the extra "alipay".
 */
package com.zalveto.lsdemo.model;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.zalveto.lsdemo.util.ActionNames;

class AlipayPayTask implements Runnable {
	final PayManager owner;

	private final String orderInfo;


	AlipayPayTask(PayManager owner, String orderInfo) {
		this.owner = owner;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// The owner's context is cast to Activity, so a PayManager holding any other Context makes
		// run() throw ClassCastException.
		PayTask alipay = new PayTask(
				(Activity) owner.context);
		// 调用支付接口,获取支付结果
		String result = alipay.pay(orderInfo, true);
		Intent i = new Intent(ActionNames.alipayResult);
		i.putExtra("alipay", result);
		owner.context.sendBroadcast(i);
	}
}
